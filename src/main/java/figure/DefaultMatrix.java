/*
 * Stores an m-by-n matrix of doubles in a row-major 2D array and implements the Matrix operations
 * on it. These are bounds-checked element access, in-place addition and scaling, and the creation
 * of products, transposes, identity matrices and submatrices as new DefaultMatrix objects.
 * Alongside the data it tracks dataMax, the largest absolute element. set and add(row, column,
 * value) only raise dataMax, while init recomputes it from scratch. eigenvalue scales its
 * convergence threshold by dataMax and applies Jacobi rotations to a clone, leaving this matrix
 * untouched.
 */
package figure;

import java.util.Arrays;

/**
 * インターフェースMatrixの実装clsssです。
 * <p>
 * 任意のm行n列行列を表現できるように作っています。(mとnは1以上の整数)
 * <p>
 * インターフェースMatrixとAbstractMatrixに書いておかれている仕様を逸脱
 * してはいけません。例えば、get(小さい)やget(大きい)のようなことをすると
 * 例外を投げなければなりません。
 * <p>
 * 行列はdouble値を要素とします。
 *
 */
public class DefaultMatrix extends AbstractMatrix {

  /**
   * Fixed at construction; data always holds rowCount arrays of columnCount elements.
   */
  protected int rowCount;
  protected int columnCount;
  protected double[][] data;
  
  public DefaultMatrix(int rowAndColumn) {
    this(rowAndColumn, rowAndColumn);
  }

  /**
   * 初期化。全ての要素を0にリセットする。
   * 
   * @param row  行数。
   * @param column  列数。
   */
  public DefaultMatrix(int row, int column) {
    
    this.rowCount = row;
    this.columnCount = column;
    // Sizes are not checked: a negative size makes array creation throw
    // NegativeArraySizeException, and 0 gives an empty matrix.
    this.data = new double[this.rowCount][this.columnCount];
    for(int i = 0; i < this.rowCount; i++){
      Arrays.fill(this.data[i], 0);
    }

  }

  public int rowCount() {
    return this.rowCount;
  }

  public int columnCount() {
    return this.columnCount;
  }
  
  /**
   * 値を取得する。
   * 
   * @param row  要素の行番号。
   * @param column  要素の列番号。
   * @return 指定した行列要素の値。
   * @throws IndexOutOfBoundsException 指定された値が範囲外の場合。
   */
  public double get(int row, int column) {
  
    this.checkRange(row, column); // 範囲のチェック
    return this.data[row][column];
    
  }

  /**
   * 値をセットする。
   * 
   * @param row  要素の行番号。
   * @param column  要素の列番号。
   * @param value  成分値。
   * @throws IndexOutOfBoundsException 指定された値が範囲外の場合。
   */
  public void set(int row, int column, double value) {
    
    this.checkRange(row, column);
    this.data[row][column] = value;
    // dataMax can only grow here. Overwriting the largest element with a smaller one leaves
    // dataMax high until init is called.
    this.dataMax = Math.max(this.dataMax, Math.abs(value));
  }

  /**
   * 値を加算する。
   * 
   * @param row  要素の行番号。
   * @param column  要素の列番号。
   * @param value 値。
   * @throws IndexOutOfBoundsException 指定された値が範囲外の場合。
   */
  public void add(int row, int column, double value) {
  
    this.checkRange(row, column); // 範囲のチェック
    this.data[row][column] += value;
    this.dataMax = Math.max(this.dataMax, Math.abs(this.data[row][column]));
  }
  
  /**
   * 指定された行列を加える。<br>
   * 
   * @param another 指定された行列。
   */
  public void add(Matrix another){
    // Mismatched shapes are ignored silently and nothing changes. After the sum, init rescans
    // because additions can lower the largest magnitude, which incremental updates cannot track.
    if(this.rowCount != another.rowCount() || this.columnCount != another.columnCount()){
      return;
    }
    for(int i = 0; i < this.rowCount; i++){
      for(int j = 0; j < this.columnCount; j++){
        this.data[i][j] += another.get(i, j);
      }
    }
    this.init();
  }
  
  /**
   * 行列を定数倍する。<br>
   * 自己を破壊的に更新して、指定の値をかけて定数倍する。<br>
   * 教科書ではしばしば、cA<br>
   * 数学で言えば、自己 = 値*自己。
   * 
   * @param value 要素にかける値。
   */
  public void mul(double value){
    for(int i = 0; i < this.rowCount; i++){
      for(int j = 0; j < this.columnCount; j++){
        this.data[i][j] *= value;
      }
    }
    // Scaling every element by value scales the largest magnitude by |value|, so no rescan is
    // needed; a value of 0 resets dataMax to 0.
    this.dataMax *= Math.abs(value);
  }
  
  /**
   * 行列を掛ける。
   *
   * @param left 指定された行列左。
   * @param right 指定された行列右。
   * @return 左右行列の積。<br>計算できない場合はnull。
   */
  public static Matrix mul(Matrix left, Matrix right){
    // The inner dimensions must match, or null is returned. For a 2x3 matrix times a 3x4 one, the
    // result is 2x4 and each entry sums sum=3 products.
    if(left.columnCount() != right.rowCount()){
      return null;
    }
    int rowCount = left.rowCount();
    int columnCount = right.columnCount();
    int sum = left.columnCount();
    Matrix result = new DefaultMatrix(rowCount, columnCount);
    double work;
    for(int i = 0; i < rowCount; i++){
      for(int j = 0; j < columnCount; j++){
        work = 0;
        for(int k = 0; k < sum; k++){
          work += left.get(i, k) * right.get(k, j);
        }
        result.set(i, j, work);
      }
    }
    return result;
  }
  
  /**行列を初期化する。<br>
   * 行列データを破壊的に更新したときに呼ぶ必要があるが、
   * 呼ぶのを忘れても特に実害はない。
   */
  public void init(){
    this.dataMax = 0;
    for(int i = 0; i < this.rowCount; i++){
      for(int j = 0; j < this.columnCount; j++){
        this.dataMax = Math.max(this.dataMax, Math.abs(this.data[i][j]));
      }
    }
  }
  /**サイズ指定の単位行列を作る。<br>
   * @param value サイズ。
   * @return 単位行列。
   */
  public static Matrix unitMatrix(int value){
    Matrix result = new DefaultMatrix(value);
    for(int i = 0; i < value; i++){
      result.set(i, i, 1);
    }
    return result;
  }
  
  /**転置して生成する。
   * @return 転置して生成した、新しい行列インスタンス。
   */
  public Matrix transposition(){
    // Element (i, j) goes to (j, i), so a 2x3 matrix yields a 3x2 one.
    Matrix result = new DefaultMatrix(this.columnCount, this.rowCount);
    for(int i = 0; i < this.rowCount; i++){
      for(int j = 0; j < this.columnCount; j++){
        result.set(j, i, this.data[i][j]);
      }
    }
    return result;
  }
  
  /**指定の行と列を削除して、部分行列にして返す。
   * @param row 削除する行。
   * @param column 削除する列。
   * @return　指定した行と列を削除して部分行列にして返す。
   */
  public Matrix eliminateRowColumn(int row, int column) {
    // The four loops copy the quadrants above-left, above-right, below-left and below-right of the
    // removed row and column, shifting indices past the gap. In a 3x3 matrix with (1,1) removed,
    // (2,2) lands at (1,1) and (0,2) at (0,1). A 1x1 input gives a 0x0 result.
    this.checkRange(row, column);
    Matrix result = new DefaultMatrix(this.rowCount-1, this.columnCount-1);
    for(int i = 0; i < row; i++){
      for(int j = 0; j < column; j++){
        result.set(i, j, this.data[i][j]);
      }
      for(int j = column+1; j < this.columnCount; j++){
        result.set(i, j-1, this.data[i][j]);
      }
    }
    for(int i = row+1; i < this.rowCount; i++){
      for(int j = 0; j < column; j++){
        result.set(i-1, j, this.data[i][j]);
      }
      for(int j = column+1; j < this.columnCount; j++){
        result.set(i-1, j-1, this.data[i][j]);
      }
    }
    result.init();
    return result;
  }
  
  /**指定された条件で、部分行列を取り出す。
   * @param size 取り出す部分行列のサイズ。
   * @param rows 取り出す行のリスト。sizeに等しい長さが必要。
   * @param columns 取り出す列のリスト。sizeに等しい長さが必要。
   * @return 部分行列。
   */
  public Matrix extructRowColumn(int size, int rows[], int columns[]){
    Matrix result = new DefaultMatrix(size);
    // Entry (r, c) comes from data[rows[r]][columns[c]], so indices may repeat or be reordered.
    // They are not range-checked, and a bad index throws ArrayIndexOutOfBoundsException from the
    // array access.
    for(int row = 0; row < size; row++){
      for(int column = 0; column < size; column++){
        result.set(row, column, this.data[rows[row]][columns[column]]);
      }
    }
    result.init();
    return result;
  }
  
  /**対称行列か否か。
   */
  @Override
  public boolean isSymmetry() {
    if(this.rowCount != this.columnCount){
      return false;
    }
    for(int i = 0; i < this.rowCount-1; i++){
      for(int j = i+1; j < this.rowCount; j++){
        if(this.data[i][j] != this.data[j][i]){
          return false;
        }
      }
    }
    return true;
  }
  /**Jacobi法で固有値を計算する。
   * @param maxItr 反復の最大回数。
   * @return 対角要素に固有値が入った対角行列。対称行列でなければnull。
   */
  public Matrix eigenvalue(int maxItr){
    if(!isSymmetry()){
      return null;
    }
    // The stopping threshold is relative to the largest magnitude, so dataMax must be current; a
    // stale, higher value raises the threshold.
    double eps0 = TOLERANCE * this.dataMax;
    Matrix result = (Matrix)this.clone();
    // With a current dataMax of zero every element is zero, so the clone is already diagonal.
    if(this.dataMax == 0){
      return result;
    }
    // Starts as the identity and accumulates each rotation applied to the columns.
    Matrix eigenvector = DefaultMatrix.unitMatrix(this.rowCount);
    
    for(int loop = 0; loop < maxItr; loop++){
      int row = 0;
      int column = 0;
      double max = 0;
      // Each pass picks the upper-triangle element of largest magnitude, keeping the first one
      // found on ties; the mirrored lower element is taken as equal.
      for(int i = 0; i < this.rowCount-1; i++){
        for(int j = i+1; j < this.rowCount; j++){
          if(Math.abs(result.get(i, j)) > max){
            max = Math.abs(result.get(i, j));
            row = i;
            column = j;
          }
        }
      }
      if(max < eps0){
        return result;
      }
      // With r = sqrt(t*t + max*max), vc = (1 + |t|/r)/2. Because w*w = vc and x*w = vs, w and x
      // act as the cosine and sine of the rotation that zeroes the pivot.
      double t = 0.5 * (result.get(row, row) - result.get(column, column));
      double u = 0.5 / Math.sqrt(t * t + max * max);
      double vc = 0.5 + u * Math.abs(t);
      double vs = -u * result.get(row, column);
      if(t < 0){
        vs = -vs;
      }
      double w = Math.sqrt(vc);
      double x = vs / w;
      // t becomes the amount moved between the two pivot diagonals. Both new diagonal values are
      // computed before the loop overwrites rows and columns row and column.
      t = 2 * t * vc - 2 * result.get(row, column) * vs;
      double result_column = result.get(column, column) + t;
      double result_row = result.get(row, row) - t;
      // Rotates columns row and column and mirrors them into the rows to keep symmetry. The pivot
      // entries are written inconsistently during this pass, so they are overwritten after it.
      for(int i = 0; i < this.rowCount; i++){
        double aip = result.get(i, row) * w - result.get(i, column) * x;
        double aiq = result.get(i, row) * x + result.get(i, column) * w;
        result.set(i, row, aip);
        result.set(i, column, aiq);
        result.set(row, i, aip);
        result.set(column, i, aiq);
        
        double vip = eigenvector.get(i, row) * w - eigenvector.get(i, column) * x;
        double viq = eigenvector.get(i, row) * x + eigenvector.get(i, column) * w;
        eigenvector.set(i, row, vip);
        eigenvector.set(i, column, viq);
      }
      // The value derived from (column, column) is stored at (row, row) and the other one
      // crosswise. The pivot pair is forced to exact zero.
      result.set(row, row, result_column);
      result.set(row, column, 0);
      result.set(column, row, 0);
      result.set(column, column, result_row);
    }
    // If maxItr passes run out before convergence, the partly diagonalized matrix is returned.
    return result;
  }
  
  /**クローンを作成して返す。<br>
   * インスタンス変数は値としてコピーされるのでこれは上書きする必要がある。
   */
  public Object clone(){
    // super.clone copies only the data reference, so new row arrays are allocated and filled;
    // rowCount, columnCount and dataMax copy as primitives.
    DefaultMatrix copy = (DefaultMatrix)super.clone();
    copy.data = new double[this.rowCount][this.columnCount];
    for(int i = 0; i < this.rowCount; i++){
      System.arraycopy(this.data[i], 0, copy.data[i], 0, this.columnCount);
    }
    return copy;
  }
 
}
