package figure;

/**
 * 有限サイズの行列を表現するための、インターフェース。
 * <p>
 * Mat.maxの項目もチェックしています。
 * <p>
 * Matrixを実装したクラスインスタンスオブジェクトは、常にこのMaxを更新して
 * いなければなりません。
 * <p>
 * 各メソッド・フィールドのうち、下記のMaxリストに含まれないものは、
 * 破壊的に内容を更新してはいけません。
 * <p>
 * 特に破壊的な更新があった場合は、init()メソッドを呼ぶことを前提とします。
 * <p>
 * fieldにdouble dataMaxと言う名前のものを推奨します。
 * <p>
 * 行列はdouble値を要素とします。
 *
 */
public interface Matrix extends Cloneable{
  
  /**
   *行数を返す。
   *
   * @return 行数。
   */
  int rowCount();
  
  /**
   * 列数を返す。
   *
   * @return 列数。
   */
  int columnCount();
  
  /**
   * 値を取得する。
   * 
   * @param row  要素の行番号。
   * @param column  要素の列番号。
   * @return 指定した行列要素の値。
   * @throws IndexOutOfBoundsException 指定された値が範囲外の場合。
   */
  double get(int row, int column);

  /**
   * 値をセットする。
   * 
   * @param row  要素の行番号。
   * @param column  要素の列番号。
   * @param value  成分値。
   */
  void set(int row, int column, double value);

  /**
   * 値を加算する。
   * 
   * @param row  要素の行番号。
   * @param column  要素の列番号。
   * @param value 値。
   */
  void add(int row, int column, double value);
  
  /**
   * インスタンスの行列に指定された行列を加える。<br>
   * 
   * @param another 指定された行列。
   */
  void add(Matrix another);

  /**
   * 行列を定数倍する。<br>
   * 自己を破壊的に更新して、指定の値をかけて定数倍する。<br>
   * 教科書ではしばしば、cA<br>
   * 数学で言えば、自己 = 値*自己。
   * 
   * @param value 要素にかける値。
   */
  void mul(double value);
  
  /**
   * MatrixのdataMaxの項目も更新する。<br>
   * データを破壊的に変化させた場合は、メソッドが存在しない限り必ずこれを呼ぶ。<br>
   */
  void init();
  
  /**
   * 自己を転置して生成する。<br>
   * 
   * @return 転置して生成した、新しい行列インスタンス。
   */
  Matrix transposition();
  
  /**
   * 指定の行と列を削除して、部分行列にして返す。<br>
   * 
   * @param row 削除する行。
   * @param column 削除する列。
   * @return　指定した行と列を削除して部分行列にして返す。
   */
  Matrix eliminateRowColumn(int row, int column);
  
  /**
   * 指定された条件で、部分行列を取り出す。<br>
   * 
   * @param size 取り出す部分行列のサイズ。
   * @param rows 取り出す行のリスト。sizeに等しい長さが必要。
   * @param columns 取り出す列のリスト。sizeに等しい長さが必要。
   * @return 生成した部分行列。
   */
  public Matrix extructRowColumn(int size, int rows[], int columns[]);
  
  /**
   * 1行分の取り出し。<br>
   * 
   * @param row 取り出す行番号。
   * @return 生成したベクトル。
   */
  public Vector getRowVector(int row);
  
  /**
   * 1列分の取り出し。<br>
   * 
   * @param column 取り出す列番号。
   * @return 生成したベクトル。
   */
  public Vector getColumnVector(int column);
  
  /**
   * すべての行をベクトルの配列として取り出す。<br>
   * 
   * @return 生成したベクトル列。
   */
  Vector[] getRowVectors();
  
  /**
   * すべての列をベクトルの配列として取り出す。<br>
   * 
   * @return 生成したベクトル列。
   */
  Vector[] getColumnVectors();
  
  /**
   * 行列が対称行列か否か。<br>
   * 
   * @return 対称行列ならtrue。
   */
  boolean isSymmetry();
  
  /**
   * トレース(対角要素の和)を計算する。<br>
   * 正方行列であることが前提。<br>
   * 
   * @return トレース。
   */
  double trace();
  
  /**
   * 行列式を計算して返す。<br>
   * 正方行列であることが前提。<br>
   * 計算量が多いので注意。n!
   * 
   * @return 行列式。
   */
  double determinant();
  
  /**
   * Javaの慣例に従い、cloneを実装する。<br>
   *
   * @return データがコピーされたcloneのインスタンス。
   */
  Object clone();
  
  /**
   * 内部のデータを文字列に変換して返す。
   * 
   * @return 各行ごとの文字列を集めた配列。
   */
  String[] toStrings();
}
