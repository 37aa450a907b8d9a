/*
 * Holds a 3x4 affine matrix whose rows give output x, y and z from the vector (x, y, z, 1).
 * Rotations multiply a new axis-angle matrix onto the left of the 3x3 part, so each call applies
 * after the earlier ones. translate and zoom edit the matrix in place. trans applies the whole
 * matrix to a point, while rotate(Point3D) applies only the 3x3 part.
 */
package figure;

import java.util.Arrays;

/**
 * 3次元座標変換を表現するためのクラス。<br>
 * 4*3の行列で、(x, y, z, 1)ベクトルを変換して、(x, y, z)ベクトルにする。
 * 
 *
 */
public class Transform implements Cloneable {

  /**
   * Always 3 rows by 4 columns, with column 3 holding the translation; only clone gives this field
   * a new array.
   */
  protected double trans[][];
  
  /**
   * 初期化する。
   */
  public Transform() {
    this.trans = new double[3][4];
    init();
  }
  
  /**点pを移動する。
   * @param p 移動する点。
   */
  public void trans(Point3D p){
    // All arguments are read from p before setLocation runs, so updating p in place uses the old
    // coordinates.
    p.setLocation(
      trans[0][0] * p.x + trans[0][1] * p.y + trans[0][2] * p.z + trans[0][3],
      trans[1][0] * p.x + trans[1][1] * p.y + trans[1][2] * p.z + trans[1][3],
      trans[2][0] * p.x + trans[2][1] * p.y + trans[2][2] * p.z + trans[2][3]
     );
  }
  
  /**点pを回転して座標を変換する。<br>
   * 平行移動は含まず、1行目の長さで正規化する。
   * @param p 回転座標変換する点。
   */
  public void rotate(Point3D p){
    // For a pure rotation row 0 has length 1; after zoom(2) it has length 2, so norm is 0.5 and
    // cancels the scale.
    double norm = 1 / Math.sqrt(
      trans[0][0] * trans[0][0] + trans[0][1] * trans[0][1] + trans[0][2] * trans[0][2]
    );
    p.setLocation(
      norm * (trans[0][0] * p.x + trans[0][1] * p.y + trans[0][2] * p.z),
      norm * (trans[1][0] * p.x + trans[1][1] * p.y + trans[1][2] * p.z),
      norm * (trans[2][0] * p.x + trans[2][1] * p.y + trans[2][2] * p.z)
    );
  }
  
  /**座標変換のインスタンスを初期化する。
   */
  public void init(){
    for(int i = 0; i < 3; i++){
      for(int j = 0; j < 4; j++){
        // Since j reaches 3 but i does not, the result is the identity with a zero translation
        // column.
        if(i == j){
          this.trans[i][j] = 1;
        } else {
          this.trans[i][j] = 0;
        }
      }
    }
  }
  
  /**ベクトル(x, y, z)を回転軸とし、その長さを回転角として回転座標変換する。<br>
   * 長さが0なら何もしない。
   * @param x 回転軸ベクトルX成分。
   * @param y 回転軸ベクトルY成分。
   * @param z 回転軸ベクトルZ成分。
   */
  public void rotate(double x, double y, double z){
    double r = Math.sqrt(x * x + y * y + z * z);
    // A zero vector has no axis, so the matrix is left unchanged.
    if(r == 0){
      return;
    }
    double inv = 1 / r;
    // Example: (0, 0, PI/2) gives r = PI/2 and the unit axis (0, 0, 1).
    rotate(inv * x, inv * y, inv * z, r);
  }
  
  /**単位ベクトル(x, y, z)を回転軸として、指定の角度だけ回転座標変換する。
   * @param x 回転軸の単位ベクトルX成分。
   * @param y 回転軸の単位ベクトルY成分。
   * @param z 回転軸の単位ベクトルZ成分。
   * @param r 回転角。
   */
  public void rotate(double x, double y, double z, double r){
    double cos = Math.cos(r);
    double sin = Math.sin(r);
    double[][] tmp = new double[3][3];
    // This is the axis-angle (Rodrigues) matrix and needs a unit axis. With axis (0, 0, 1) and r =
    // PI/2, the rows are (0, -1, 0), (1, 0, 0), (0, 0, 1), which maps (1, 0, 0) to (0, 1, 0).
    tmp[0][0] = cos + (1 - cos) * x * x;
    tmp[0][1] = -z * sin + (1 - cos) * x * y;
    tmp[0][2] = y * sin + (1 - cos) * x * z;
    tmp[1][0] = z * sin + (1 - cos) * y * x;
    tmp[1][1] = cos + (1 - cos) * y * y;
    tmp[1][2] = -x * sin + (1 - cos) * y * z;
    tmp[2][0] = -y * sin + (1 - cos) * z * x;
    tmp[2][1] = x * sin + (1 - cos) * z * y;
    tmp[2][2] = cos + (1 - cos) * z * z;
    
    // The product goes into a separate array because trans is still being read while each entry is
    // summed.
    double[][] matrix = new double[3][3];
    for(int i = 0; i < 3; i++){
      for(int j = 0; j < 3; j++){
        matrix[i][j] = 0;
        for(int k = 0; k < 3; k++){
          matrix[i][j] += tmp[i][k] * this.trans[k][j];
        }
      }
    }
    // Column 3 is not touched, so an earlier translation is not rotated.
    for(int i = 0; i < 3; i++){
      for(int j = 0; j < 3; j++){
        this.trans[i][j] = matrix[i][j];
      }
    }
  }
  
  /**平行移動する。
   * @param x 移動量のX軸座標成分。
   * @param y 移動量のY軸座標成分。
   * @param z 移動量のZ軸座標成分。
   */
  public void translate(double x, double y, double z){
    this.trans[0][3] += x;
    this.trans[1][3] += y;
    this.trans[2][3] += z;
  }
  
  /**その場での拡大縮小変換をする。
   * @param scale 拡大縮小率。値として、1の時は拡大縮小せずにそのまま。2で2倍。0以下に設定するとx-windowではおかしくなるかも。
   */
  public void zoom(double scale){
    for(int i = 0; i < 3; i++){
      for(int j = 0; j < 4; j++){
        // Column 3 is scaled too, so the translation grows with the figure.
        this.trans[i][j] *= scale;
      }
    }
  }
  
  /**
   * クローンを作成して返す。
   */
  public Object clone(){
    Transform copy;
    try {
      copy = (Transform)super.clone();
    } catch (CloneNotSupportedException e) {
      throw new InternalError();
    }
    // super.clone copies only the array reference, so a new array keeps the two copies
    // independent.
    copy.trans = new double[3][4];
    for(int i = 0; i < 3; i++){
      for(int j = 0; j < 4; j++){
        copy.trans[i][j] = this.trans[i][j];
      }
    }
    return copy;
  }
  
  public int hashCode(){
    int hash = 0;
    long bits;
    for(int i = 0; i < 3; i++){
      for(int j = 0; j < 4; j++){
        bits = Double.doubleToLongBits(this.trans[i][j]);
        // Each entry is mixed as in Double.hashCode, and the 31 multiplier makes the result depend
        // on entry order. It matches equals, since Arrays.equals also compares by
        // doubleToLongBits.
        hash = 31 * hash + (int)(bits ^ (bits >>> 32));
      }
    }
    return hash;
  }
  
  public boolean equals(Object another){
    if(another instanceof Transform){
      Transform transform = (Transform)another;
      return Arrays.equals(this.trans[0], transform.trans[0])
          && Arrays.equals(this.trans[1], transform.trans[1])
          && Arrays.equals(this.trans[2], transform.trans[2]);
    }
    return false;
  }
  
  public String toString(){
    StringBuilder result = new StringBuilder();
    result.append("Transform");
    for(int i = 0; i < 3; i++){
      for(int j = 0; j < 4; j++){
        // Entries are tab-separated, one matrix row per line.
        result.append('\t');
        result.append(this.trans[i][j]);
      }
      result.append('\n');
    }
    return result.toString();
  }
}
