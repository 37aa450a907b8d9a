package figure;

/**
 * 3次元上の点の座標を表現するクラス。<br>
 * 3D-windowでは、座標値は点であり、その差がベクトルとして処理されます。
 * <p>
 * 座標(x, y, z)をdouble値として保持する。
 *
 */
public class Point3D extends Tuple3D {
  
  /**
   * x, y, z を 0で初期化する。
   */
  public Point3D() {}
  
  /**
   * 指定の値で初期化する。
   * 
   * @param x
   * @param y
   * @param z
   */
  public Point3D(double x, double y, double z){
    super(x, y, z);
  }
  
  /**
   * 指定のタプルの値で初期化する。
   * 
   * @param t タプル。
   */
  public Point3D(Tuple3D t){
    super(t);
  }

  /**
   * インスタンス変数 x, y, z をセットする。
   * @param x
   * @param y
   * @param z
   */
  public void setLocation(double x, double y, double z) {
    super.set(x, y, z);
  }
  
  /**
   * タプルを指定して、値をセットする。
   * @param point
   */
  public void setLocation(Tuple3D point) {
    super.set(point);
  }
  
  /**
   * 平行移動する。
   * @param x
   * @param y
   * @param z
   */
  public void translate(double x, double y, double z) {
    super.add(x, y, z);
  }
  
  /**
   * ベクトルを指定して、平行移動する。
   * @param vector
   */
  public void translate(Vector3D vector) {
    super.add(vector);
  }
  
  /**
   * 点を透視変換する。<br>
   * @param e z=0平面の法線ベクトルの長さの逆数を指定する。<br>
   * 2で2倍の距離遠くなる。0で平面が無限上遠くなる。<br>
   * eの大きさが、奥行きの距離の逆数の大きさに相当する。
   * 0以下の値にすると、無限上奥になる。
   */
  public void perspect(double e){
    double t = e / (e - this.z);
    this.x *= t;
    this.y *= t;
    this.z = t * (this.z - e);
  }
  
  /**距離を計算する。
   * @param another もう1つの点。
   */
  public double distance(Point3D another){
    return Math.sqrt(this.distanceSq(another));
  }
  
  /**距離の二乗を計算する。
   * @param another もう1つの点。
   */
  public double distanceSq(Point3D another){
    return (this.x - another.x) * (this.x - another.x)
         + (this.y - another.y) * (this.y - another.y)
         + (this.z - another.z) * (this.z - another.z);
  }
  
  public String toString(){
    StringBuilder result = new StringBuilder();
    result.append("Point3D");
    result.append('\t');
    result.append(this.x);
    result.append('\t');
    result.append(this.y);
    result.append('\t');
    result.append(this.z);
    return result.toString();
  }
}
