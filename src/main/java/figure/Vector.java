package figure;

import java.util.Arrays;

/**
 * ベクトルに関するクラス。
 */
public class Vector implements Cloneable {

    /**
     * サイズ
     */
    public int size;

    /**
     * 値
     */
    public double[] data;

    /**
     * サイズを指定して初期化する。
     *
     * @param size サイズ
     */
    public Vector(int size) {
        this.size = size;
        this.data = new double[size];
        Arrays.fill(data, 0.0);
    }

    /**
     * サイズと値を指定して初期化する。
     *
     * @param size サイズ
     * @param data 値
     */
    public Vector(int size, double[] data) {
        this.size = size;
        this.data = new double[size];
        // data must hold at least size elements, or arraycopy throws IndexOutOfBoundsException.
        // Any extra elements are ignored, and the caller's array is not shared.
        System.arraycopy(data, 0, this.data, 0, size);
    }

    /**
     * サイズを取得する。
     *
     * @return サイズ
     */
    public int size() {
        return size;
    }

    /**
     * インデックスを指定して値を読み取る。
     *
     * @param i インデックス
     * @return 値
     */
    public double get(int i) {
        checkRange(i);
        return data[i];
    }

    /**
     * インデックスと値を指定して値をセットする。
     *
     * @param i インデックス
     * @param v 値
     */
    public void set(int i, double v) {
        checkRange(i);
        data[i] = v;
    }

    /**
     * インデックスと値を指定して値を足し合わせる。
     *
     * @param i インデックス
     * @param v 値
     */
    public void add(int i, double v) {
        checkRange(i);
        data[i] += v;
    }

    /**
     * ベクトルを足し合わせる。自身のベクトルは sum の値に変化する。
     *
     * @param v ベクトル
     */
    public void add(Vector v) {
        // When the sizes differ, this vector is left unchanged and no exception is thrown.
        if (this.size != v.size()) {
            return;
        }

        for (int i = 0; i < this.size; i++) {
            this.data[i] += v.get(i);
        }
    }

    /**
     * 定数を掛けたベクトルを足し合わせる。自身のベクトルは sum の値に変化する。
     *
     * @param a 定数
     * @param v ベクトル
     */
    public void add(double a, Vector v) {
        // When the sizes differ, this vector is left unchanged and no exception is thrown.
        if (this.size != v.size()) {
            return;
        }

        for (int i = 0; i < this.size; i++) {
            this.data[i] += a * v.get(i);
        }
    }

    /**
     * クリアする。
     */
    public void clear() {
        Arrays.fill(this.data, 0.0);
    }

    /**
     * 定数をかける。
     *
     * @param a 定数
     */
    public void mul(double a) {
        for (int i = 0; i < size; i++) {
            this.data[i] *= a;
        }
    }

    /**
     * 行列をかける。
     *
     * @param m 行列
     * @return ベクトル
     */
    public Vector mul(Matrix m) {
        // Returns null when the sizes do not match. The result has rowCount elements; for example,
        // a 2x3 matrix and a vector of size 3 give a vector of size 2.
        if (this.size != m.columnCount()) {
            return null;
        }

        int size = m.rowCount();

        double[] data = new double[size];

        for (int i = 0; i < size; i++) {
            data[i] = 0.0;
            for (int j = 0; j < this.size; j++) {
                data[i] += m.get(i, j) * this.data[j];
            }
        }

        return new Vector(size, data);
    }

    /**
     * 内積を求める。
     *
     * @param v1 ベクトル
     * @param v2 ベクトル
     * @return 内積
     */
    public static double innerProduct(Vector v1, Vector v2) {
        // Different sizes give 0.0, which looks the same as the result for orthogonal vectors.
        if (v1.size != v2.size) {
            return 0.0;
        }

        double result = 0.0;
        for (int i = 0; i < v1.size; i++) {
            result += v1.get(i) * v2.get(i);
        }

        return result;
    }

    /**
     * 大きさを求める。
     *
     * @return 大きさ
     */
    public double magnitude() {
        return Math.sqrt(magnitudeSq());
    }

    /**
     * 大きさの 2 乗を求める。
     *
     * @return 大きさの 2 乗
     */
    public double magnitudeSq() {
        double result = 0.0;
        for (int i = 0; i < size; i++) {
            result += this.data[i] * this.data[i];
        }

        return result;
    }

    /**
     * インデックスの範囲をチェックする。
     *
     * @param i インデックス
     */
    public void checkRange(int i) {
        // The bound is the size field, not data.length.
        if (0 > i || this.size <= i) {
            throw new IndexOutOfBoundsException();
        }
    }

    /**
     * clone
     *
     * @return clone
     */
    @Override
    public Object clone() {
        try {
            Vector clone = (Vector) super.clone();
            // The data array is copied, so the clone and the original never share element storage.
            clone.data = new double[size];
            System.arraycopy(this.data, 0, clone.data, 0, size);
            return clone;
        } catch (CloneNotSupportedException cloneNotSupportedException) {
            throw new InternalError();
        }
    }

    /**
     * hash
     *
     * @return hash
     */
    public int hashCode() {
        // Seeding with size gives zero vectors of different sizes different hashes.
        int result = this.size;
        for (int i = 0; i < this.size; i++) {
            // equals で等しい -0.0 と 0.0 を同じハッシュにするため 0.0 を足す
            long tmp = Double.doubleToLongBits(this.data[i] + 0.0);
            result = 31 * result + (int) (tmp ^ (tmp >>> 32));
        }

        return result;
    }

    /**
     * equals
     *
     * @param object 比較に使用するオブジェクト
     * @return result
     */
    public boolean equals(Object object) {
        if (object instanceof Vector) {
            Vector vector = (Vector) object;
            // Elements are compared with !=, so -0.0 matches 0.0 and a NaN element never matches.
            if (this.size == vector.size()) {
                for (int i = 0; i < this.size; i++) {
                    if (this.data[i] != vector.get(i)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * toString
     *
     * @return 文字列
     */
    public String toString() {
        StringBuilder result = new StringBuilder("Vector");
        for (int i = 0; i < this.size; i++) {
            result.append('\t');
            result.append(this.data[i]);
        }
        return result.toString();
    }
}
