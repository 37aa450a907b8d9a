/*
 * Supplies shared matrix behaviour written only in terms of rowCount, columnCount and get, so a
 * subclass gets symmetry and trace checks, a recursive determinant, row and column extraction into
 * Vector objects, element-wise hashing and equality, and tab-separated text. The determinant also
 * relies on the subclass's eliminateRowColumn to build minors. Subclasses are expected to call
 * checkRange from their accessors and to keep dataMax current, calling init after bulk changes.
 */
package figure;

/**
 * 有限サイズの行列を表現するための、抽象クラス。
 * <p>
 * 共通的な実装をもつメソッドを定義し、共通的にpublicになるようにimplementsしている。
 *
 */
public abstract class AbstractMatrix implements Matrix {
  
  /**
   * Relative threshold: DefaultMatrix.eigenvalue multiplies it by dataMax to decide when
   * off-diagonal entries count as zero.
   */
  protected static final double TOLERANCE = 1e-20;
  
  /**
   * 内のデータの絶対値の最大値。<br>
   * データを破壊的に更新したときにはinit()を呼ぶことを前提とする。
   */
  public double dataMax = 0;
  
  protected AbstractMatrix() {}
  
  /**対称行列か否か。
   */
  public boolean isSymmetry() {
    // A non-square matrix is never reported symmetric. Only the strict upper triangle is walked,
    // and each pair is compared exactly with != so no rounding slack is allowed.
    if(rowCount() != columnCount()){
      return false;
    }
    int size = rowCount();
    for(int i = 0; i < size-1; i++){
      for(int j = i+1; j < size; j++){
        if(get(i, j) != get(j, i)){
          return false;
        }
      }
    }
    return true;
  }
  /**正方行列であることが前提。
   * @return トレース(対角要素の和)。
   */
  public double trace() {
    // Non-square input yields 0 rather than an exception.
    if(rowCount() != columnCount()){
      return 0;
    }
    double result = 0;
    int size = rowCount();
    for(int i = 0; i < size; i++){
      result += this.get(i, i);
    }
    return result;
  }
  
  /**正方行列であることが前提。
   * @return 行列の行列式。
   */
  public double determinant() {
    if(rowCount() != columnCount()){
      return 0;
    }
    double result = 0;
    int size = rowCount();
    // Sizes 1 and 2 use closed formulas. Larger sizes use cofactor expansion along row 0,
    // recursing on minors down to size 2, so cost grows as n!. For a 3x3 matrix the sum is
    // +a00*M00 - a01*M01 + a02*M02, with flag going 1, -1, 1. A 0x0 matrix falls into the default
    // branch, where the loop does not run and 0 is returned.
    switch(size) {
    case 1:
        result = get(0, 0);
        break;
    case 2:
        result = get(0, 0) * get(1, 1) - get(0, 1) * get(1, 0);
        break;
    default:
      int flag = 1;
      for(int i = 0; i < size; i++){
        result += flag * get(0, i) * eliminateRowColumn(0, i).determinant();
        flag *= -1;
      }
    }
    return result;
  }
  
  /**1行分の取り出し。
   */
  public Vector getRowVector(int row){
    int columnCount = columnCount();
    Vector vector = new Vector(columnCount);
    for(int column = 0; column < columnCount; column++){
      vector.set(column, get(row, column));
    }
    return vector;
  }
  
  /**1列分の取り出し。
   */
  public Vector getColumnVector(int column){
    int rowCount = rowCount();
    Vector vector = new Vector(rowCount);
    for(int row = 0; row < rowCount; row++){
      vector.set(row, get(row, column));
    }
    return vector;
  }
  
  /**すべての行を行ベクトルとしてとりだす。
   */
  public Vector[] getRowVectors(){
    int rowCount = rowCount();
    int columnCount = columnCount();
    Vector[] vector = new Vector[rowCount];
    for(int row = 0; row < rowCount; row++){
      vector[row] = new Vector(columnCount);
      for(int column = 0; column < columnCount; column++){
        vector[row].set(column, get(row, column));
      }
    }
    return vector;
  }
  
  /**すべての列を列ベクトルとしてとりだす。
   */
  public Vector[] getColumnVectors(){
    int rowCount = rowCount();
    int columnCount = columnCount();
    Vector[] vector = new Vector[columnCount];
    for(int column = 0; column < columnCount; column++){
      vector[column] = new Vector(rowCount);
      for(int row = 0; row < rowCount; row++){
        vector[column].set(row, get(row, column));
      }
    }
    return vector;
  }
  
  /**行と列が、正しい範囲内にあるかチェックする。
   * @param row 指定行。
   * @param column 指定列。
   * @throws IndexOutOfBoundsException 指定された値が範囲外の場合。
   */
  protected void checkRange(int row, int column) {
    // Valid indices run from 0 to rowCount-1 and from 0 to columnCount-1. For a 2x3 matrix, (1,2)
    // passes, while (2,0) and (0,3) throw.
    if(row < 0
    || rowCount() <= row
    || column < 0
    || columnCount() <= column){
      throw new IndexOutOfBoundsException();
    }
  }
  
  /**クローンを作成して返す。
   */
  public Object clone(){
    Object copy;
    try {
      // Matrix extends Cloneable, so Object.clone should not throw here. This copy is shallow, so
      // subclasses holding arrays must replace them.
      copy = super.clone();
    } catch (CloneNotSupportedException e) {
      throw new InternalError();
    }
    return copy;
  }
  
  public int hashCode(){
    int rowCount = rowCount();
    int columnCount = columnCount();
    // Seeding with the shape makes the hash depend on the dimensions as well as on the values
    // taken in row-major order.
    int hash = 31 * rowCount + columnCount;
    long bits;
    for(int i = 0; i < rowCount; i++){
      for(int j = 0; j < columnCount; j++){
        // equals で等しい -0.0 と 0.0 を同じハッシュにするため 0.0 を足す
        bits = Double.doubleToLongBits(get(i, j) + 0.0);
        hash = 31 * hash + (int)(bits ^ (bits >>> 32));
      }
    }
    return hash;
  }
  
  public boolean equals(Object another){
    if(another instanceof Matrix){
      Matrix mat = (Matrix)another;
      int rowCount = rowCount();
      int columnCount = columnCount();
      // Any Matrix implementation may match. The shapes must agree first, then every element is
      // compared with ==, so 0.0 equals -0.0 and a NaN element never matches.
      if(rowCount != mat.rowCount() || columnCount != mat.columnCount()){
        return false;
      }
      for(int i = 0; i < rowCount; i++){
        for(int j = 0; j < columnCount; j++){
          if(get(i, j) != mat.get(i, j)){
            return false;
          }
        }
      }
      return true;
    }
    return false;
  }
  
  public String[] toStrings(){
    int rowCount = rowCount();
    int columnCount = columnCount();
    String[] result = new String[rowCount];
    StringBuilder out;
    for(int row = 0; row < rowCount; row++){
      out = new StringBuilder();
      for(int column = 0; column < columnCount; column++){
        // Each value is preceded by a tab, so every row string starts with a tab and has no
        // trailing separator.
        out.append('\t');
        out.append(get(row, column));
      }
      result[row] = out.toString();
    }
    return result;
  }
  
  public String toString(){
    StringBuilder out = new StringBuilder();
    String[] s = toStrings();
    // A newline follows each row, including the last one.
    for(int i = 0; i < s.length; i++){
      out.append(s[i]);
      out.append('\n');
      s[i] = null;
    }
    return out.toString();
  }
  
}
