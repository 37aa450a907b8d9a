package figure;

/**
 * 3次元ベクトルのクラス。
 */
public class Vector3D extends Tuple3D {

    /**
     * 値 0 で初期化して構築する。
     */
    public Vector3D() {
        this(0.0, 0.0, 0.0);
    }

    /**
     * 指定した値で初期化して構築する。
     *
     * @param x x
     * @param y y
     * @param z z
     */
    public Vector3D(double x, double y, double z) {
        super(x, y, z);
    }

    /**
     * 指定した値で初期化して構築する。
     *
     * @param t 3 次元のタプル
     */
    public Vector3D(Tuple3D t) {
        this(t.x, t.y, t.z);
    }

    /**
     * 指定した 2 点から初期化して構築する。
     *
     * @param p1 点
     * @param p2 点
     */
    public Vector3D(Point3D p1, Point3D p2) {
        // This is the vector from p1 to p2. For example, p1 (1, 1, 1) and p2 (2, 3, 4) give (1, 2,
        // 3).
        this(p2.x - p1.x, p2.y - p1.y, p2.z - p1.z);
    }

    /**
     * 定数をかける。
     *
     * @param a 定数
     */
    public void mul(double a) {
        this.x *= a;
        this.y *= a;
        this.z *= a;
    }

    /**
     * 大きさを求める。
     *
     * @return 大きさ
     */
    public double magnitude() {
        return Math.sqrt(x * x + y * y + z * z);
    }

    /**
     * 大きさの 2 乗を求める。
     *
     * @return 大きさの 2 乗
     */
    public double magnitudeSq() {
        return (x * x + y * y + z * z);
    }

    /**
     * 正規化する。
     */
    public void normalize() {
        double a = magnitude();
        // A zero vector has no direction, so it is left unchanged.
        if (a <= Double.MIN_VALUE) {
            return;
        }

        this.x /= a;
        this.y /= a;
        this.z /= a;
    }

    /**
     * 極座標(z 軸中心の座標)。
     *
     * @return 極座標
     */
    public Vector3D polarCoordinates() {
        // Returns (radius, azimuth, z) packed into x, y and z. atan2 puts the azimuth in (-π, π].
        return new Vector3D(
                Math.sqrt(x * x + y * y),
                Math.atan2(y, x),
                z
        );
    }

    /**
     * 球座標
     *
     * @return 球座標
     */
    public Vector3D sphericalCoordinates() {
        double a = magnitude();
        // A zero vector returns (0, 0, 0), which also avoids dividing by zero in acos(z / a).
        if (a <= Double.MIN_VALUE) {
            return new Vector3D();
        }

        // Returns (radius, azimuth, polar angle from +z), with the polar angle in [0, π]. For
        // example, (0, 0, 2) gives (2, 0, 0).
        return new Vector3D(
                a,
                Math.atan2(y, x),
                Math.acos(z / a)
        );
    }

    /**
     * 内積を求める。
     *
     * @param v ベクトル
     * @return 内積
     */
    public double dotProduct(Vector3D v) {
        return dotProduct(v.x, v.y, v.z);
    }

    /**
     * 内積を求める。
     *
     * @param vx ベクトルの x 成分
     * @param vy ベクトルの y 成分
     * @param vz ベクトルの z 成分
     * @return 内積
     */
    public double dotProduct(double vx, double vy, double vz) {
        return (x * vx + y * vy + z * vz);
    }

    /**
     * 内積を求める。
     *
     * @param v1 ベクトル
     * @param v2 ベクトル
     * @return 内積
     */
    static public double dotProduct(Vector3D v1, Vector3D v2) {
        return (v1.x * v2.x + v1.y * v2.y + v1.z * v2.z);
    }

    /**
     * 外積を求める。
     *
     * @param v ベクトル
     * @return 外積
     */
    public Vector3D crossProduct(Vector3D v) {
        return crossProduct(v.x, v.y, v.z);
    }

    /**
     * 外積を求める。
     *
     * @param vx ベクトルの x 成分
     * @param vy ベクトルの y 成分
     * @param vz ベクトルの z 成分
     * @return 外積
     */
    public Vector3D crossProduct(double vx, double vy, double vz) {
        // Computes this × v, so swapping the operands flips the sign.
        return new Vector3D(
                y * vz - z * vy,
                z * vx - x * vz,
                x * vy - y * vx
        );
    }

    /**
     * 外積を求める。
     *
     * @param v1 ベクトル
     * @param v2 ベクトル
     * @return 外積
     */
    static public Vector3D crossProduct(Vector3D v1, Vector3D v2) {
        return new Vector3D(
                v1.y * v2.z - v1.z * v2.y,
                v1.z * v2.x - v1.x * v2.z,
                v1.x * v2.y - v1.y * v2.x
        );
    }

    /**
     * angle
     *
     * @param v ベクトル
     * @return angle
     */
    public double angle(Vector3D v) {
        double d = dotProduct(v);
        double a = magnitude() * v.magnitude();
        // If either vector has zero length, the angle is returned as 0.0.
        if (a <= Double.MIN_VALUE) {
            return 0.0;
        }

        return Math.acos(d / a);
    }

    /**
     * angle
     *
     * @param v1 ベクトル
     * @param v2 ベクトル
     * @return angle
     */
    static public double angle(Vector3D v1, Vector3D v2) {
        double d = dotProduct(v1, v2);
        double a = v1.magnitude() * v2.magnitude();
        if (a <= Double.MIN_VALUE) {
            return 0.0;
        }

        return Math.acos(d / a);
    }

    /**
     * angle
     *
     * @param axis ベクトル
     * @param v1     ベクトル
     * @param v2     ベクトル
     * @return angle
     */
    static public double angle(Vector3D axis, Vector3D v1, Vector3D v2) {
        // axis の球座標の値を使って v1, v2 をその場で回転させる
        Vector3D polar = axis.sphericalCoordinates();
        // Rotating by minus the azimuth about z, then minus the polar angle about y, moves axis
        // onto +z. For example, axis (1, 0, 0) has azimuth 0 and polar angle π/2, and rotY(-π/2)
        // turns it into (0, 0, 1).
        v1.rotZ(-polar.y);
        v1.rotY(-polar.z);
        v2.rotZ(-polar.y);
        v2.rotY(-polar.z);

        Vector3D polar1 = v1.sphericalCoordinates();
        Vector3D polar2 = v2.sphericalCoordinates();

        double result = (polar2.y - polar1.y);
        // When the polar angles are equal, the divided difference below would be 0/0. Its limit,
        // cos(polar1.z), is used instead.
        if (polar1.z == polar2.z) {
            result *= (1.0 - Math.cos(polar1.z));
        } else {
            result *= (1.0 - (Math.sin(polar2.z) - Math.sin(polar1.z)) / (polar2.z - polar1.z));
        }

        // Taking the absolute value means the order of v1 and v2 does not change the result.
        return Math.abs(result);
    }

    /**
     * toString
     *
     * @return 文字列
     */
    @Override
    public String toString() {
        return "Vector3D" + "\t" + x + "\t" + y + "\t" + z;
    }
}
