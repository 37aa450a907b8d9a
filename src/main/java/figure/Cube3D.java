/*
 * Holds an axis-aligned box as a corner (x, y, z) plus the extents width, height and depth, all
 * public and freely mutable. Setters and translate move or resize the box in place. The add
 * overloads grow it to the smallest box that also covers a point or another box. contains tests
 * inclusion with inclusive edges. getLocation and getCenterLocation return new Point3D objects, so
 * changing them leaves the box alone. Equality and hashing cover all six fields.
 */
package figure;

/**
 * 3次元の箱を表現するクラス。
 * <p>
 * 3次元の箱の位置(x, y, z)と幅(width, height, depth)をdouble値として保持する。
 *
 */
public class Cube3D implements Cloneable {

  /**
   * 箱のx座標
   */
  public double x;
  
  /**
   * 箱のy座標
   */
  public double y;
  
  /**
   * 箱のz座標
   */
  public double z;

  /**
   * 箱の幅
   */
  public double width;
  
  /**
   * 箱の高さ
   */
  public double height;
 
  /**
   * 箱の奥行き
   */
  public double depth;
  
  /**
   * x,y,z=0, width,height,depth=0で初期化する。
   */
  public Cube3D() {
    // Delegates to the six-argument constructor, so the box starts at the origin with zero
    // extents.
    this(0, 0, 0, 0, 0, 0);
  }
  
  /**
   * 指定の値で初期化する。
   * @param x
   * @param y
   * @param z
   * @param width
   * @param height
   * @param depth
   */
  public Cube3D(double x, double y, double z, double width, double height, double depth){
    this.x = x;
    this.y = y;
    this.z = z;
    this.width = width;
    this.height = height;
    this.depth = depth;
  }

  /**
   * 3次元の座標を指定してセットする。
   * @param x
   * @param y
   * @param z
   */
  public void setLocation(double x, double y, double z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }
  
  /**
   * インスタンスを指定して、座標をセットする。
   * @param point
   */
  public void setLocation(Tuple3D point) {
    // Copies only x, y and z from the tuple; a null argument throws NullPointerException.
    this.x = point.x;
    this.y = point.y;
    this.z = point.z;
  }
  
  /**
   * サイズを指定してセットする。
   * @param width
   * @param height
   * @param depth
   */
  public void setSize(double width, double height, double depth) {
    this.width = width;
    this.height = height;
    this.depth = depth;
  }
  
  /**
   * 一括して, 3次元の座標、および幅、高さ、奥行きをセットする。
   * @param x
   * @param y
   * @param z
   * @param width
   * @param height
   * @param depth
   */
  public void setBounds(double x, double y, double z, double width, double height, double depth) {
    this.x = x;
    this.y = y;
    this.z = z;
    this.width = width;
    this.height = height;
    this.depth = depth;
  }
  
  /**
   * 平行移動する。
   * @param dx
   * @param dy
   * @param dz
   */
  public void translate(double dx, double dy, double dz) {
    this.x += dx;
    this.y += dy;
    this.z += dz;
  }
  
  /**
   * ベクトルを指定して、平行移動する。
   * @param vector
   */
  public void translate(Vector3D vector) {
    this.x += vector.x;
    this.y += vector.y;
    this.z += vector.z;
  }
  
  /**
   * 3Dwindow上の位置情報を返す。
   * @return 位置情報。
   */
  public Point3D getLocation() {
    return new Point3D(this.x, this.y, this.z);
  }
  
  /**
   * 箱の中心位置を返す。
   * @return 中心位置。
   */
  public Point3D getCenterLocation() {
    // The centre is the corner plus half of each extent, so a box at (0,0,0) sized 2x4x6 gives
    // (1,2,3).
    return new Point3D(x+0.5*width, y+0.5*height, z+0.5*depth);
  }
  
  /**
   * 指定座標を含むように中身を変えます。
   * @param x
   * @param y
   * @param z
   */
  public void add(double x, double y, double z) {
    // The new bounds are the minimum of the old corner and the point, and the maximum of the old
    // far corner and the point. On x with x=0 and width=2, adding 5 gives x1=0, x2=5 and width 5,
    // while adding -1 gives x1=-1, x2=2 and width 3. A point already inside leaves the box
    // unchanged.
    double x1 = Math.min(this.x, x);
    double y1 = Math.min(this.y, y);
    double z1 = Math.min(this.z, z);
    double x2 = Math.max(this.x + this.width, x);
    double y2 = Math.max(this.y + this.height, y);
    double z2 = Math.max(this.z + this.depth, z);
    
    this.x = x1;
    this.y = y1;
    this.z = z1;
    this.width = x2 - x1;
    this.height = y2 - y1;
    this.depth = z2 - z1;
  }

  /**
   * 指定座標を含むように中身を変えます。
   * @param point
   */
  public void add(Tuple3D point) {
    add(point.x, point.y, point.z);
  }

  /**
   * 指定した箱を含むように中身を変えます。
   * @param cube
   */
  public void add(Cube3D cube) {
    // Uses the same union as for a point but with the other box's far corner. For x ranges [0,2]
    // and [1,4] the result is x=0 with width 4. The argument box is not modified.
    double x1 = Math.min(this.x, cube.x);
    double y1 = Math.min(this.y, cube.y);
    double z1 = Math.min(this.z, cube.z);
    double x2 = Math.max(this.x + this.width, cube.x + cube.width);
    double y2 = Math.max(this.y + this.height, cube.y + cube.height);
    double z2 = Math.max(this.z + this.depth, cube.z + cube.depth);
    
    this.x = x1;
    this.y = y1;
    this.z = z1;
    this.width = x2 - x1;
    this.height = y2 - y1;
    this.depth = z2 - z1;
  }

  /**
   * 指定の座標を箱が含むか調べる。
   * 
   * @param x
   * @param y
   * @param z
   * @return 含むならtrue。
   */
  public boolean contains(double x, double y, double z) {
    // A box with any negative extent contains nothing. Otherwise all six faces count as inside, so
    // the far corner (x+width, y+height, z+depth) is contained and a zero-size box contains its
    // own corner.
    if(this.width < 0 || this.height < 0 || this.depth < 0){
      return false;
    }
    if(x < this.x || y < this.y || z < this.z){
      return false;
    }
    return x <= this.x + this.width
        && y <= this.y + this.height
        && z <= this.z + this.depth;
  }
  
  /**
   * 指定の座標を箱が含むか調べる。
   * @param point
   * @return 含むならtrue。
   */
  public boolean contains(Tuple3D point) {
    return contains(point.x, point.y, point.z);
  }
  
  /**
   * 指定の箱を含むか調べる。
   * @param cube
   * @return 含むならtrue。
   */
  public boolean contains(Cube3D cube) {
    // A negative extent on either box gives false. Containment is inclusive, so a box contains
    // itself and any box sharing its faces.
    if(this.width < 0 || this.height < 0 || this.depth < 0
       || cube.width < 0|| cube.height < 0|| cube.depth < 0){
      return false;
    }
    if(cube.x < this.x || cube.y < this.y || cube.z < this.z){
      return false;
    }
    return cube.x + cube.width <= this.x + this.width
        && cube.y + cube.height <= this.y + this.height
        && cube.z + cube.depth <= this.z + this.depth;
  }

  /**
   * クローンを作成して返す。
   */
  public Object clone(){
    Object copy;
    try {
      // Only primitive fields exist, so the shallow copy from Object.clone is already independent
      // of the original.
      copy = super.clone();
    } catch (CloneNotSupportedException e) {
      throw new InternalError();
    }
    return copy;
  }
  
  public int hashCode(){
    int hash = 0;
    long bits;
    // equals で等しい -0.0 と 0.0 を同じハッシュにするため 0.0 を足す
    bits = Double.doubleToLongBits(x + 0.0);
    hash = 31 * hash + (int)(bits ^ (bits >>> 32));
    bits = Double.doubleToLongBits(y + 0.0);
    hash = 31 * hash + (int)(bits ^ (bits >>> 32));
    bits = Double.doubleToLongBits(z + 0.0);
    hash = 31 * hash + (int)(bits ^ (bits >>> 32));
    bits = Double.doubleToLongBits(width + 0.0);
    hash = 31 * hash + (int)(bits ^ (bits >>> 32));
    bits = Double.doubleToLongBits(height + 0.0);
    hash = 31 * hash + (int)(bits ^ (bits >>> 32));
    bits = Double.doubleToLongBits(depth + 0.0);
    hash = 31 * hash + (int)(bits ^ (bits >>> 32));
    return hash;
  }
  
  public boolean equals(Object another){
    if(another instanceof Cube3D){
      Cube3D cube3D = (Cube3D)another;
      // Each field is compared with exact ==, so 0.0 and -0.0 match, which is why hashCode adds
      // 0.0. A NaN field never matches, even when the object is compared with itself.
      return this.x == cube3D.x
          && this.y == cube3D.y
          && this.z == cube3D.z
          && this.width == cube3D.width
          && this.height == cube3D.height
          && this.depth == cube3D.depth;
    }
    return false;
  }
  
  public String toString(){
    StringBuilder result = new StringBuilder();
    // The output is the tag "Cube3D" followed by the six fields, tab-separated, in constructor
    // order.
    result.append("Cube3D");
    result.append('\t');
    result.append(this.x);
    result.append('\t');
    result.append(this.y);
    result.append('\t');
    result.append(this.z);
    result.append('\t');
    result.append(this.width);
    result.append('\t');
    result.append(this.height);
    result.append('\t');
    result.append(this.depth);
    return result.toString();
  }
}
