package figure;

/**
 * 3次元タプルのクラス。
 */
public class Tuple3D implements Cloneable {

    /**
     * x
     */
    public double x;

    /**
     * y
     */
    public double y;

    /**
     * z
     */
    public double z;

    /**
     * 値 0 で初期化して構築する。
     */
    public Tuple3D() {
        this(0.0, 0.0, 0.0);
    }

    /**
     * 指定した値で初期化して構築する。
     * 
     * @param x x
     * @param y y
     * @param z z
     */
    public Tuple3D(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * 指定した値で初期化して構築する。
     * 
     * @param t 3 次元のタプル
     */
    public Tuple3D(Tuple3D t) {
        // t must not be null; reading its fields throws NullPointerException otherwise.
        this(t.x, t.y, t.z);
    }

    /**
     * x をセットする。
     *
     * @param x x
     */
    public void setX(double x) {
        this.x = x;
    }

    /**
     * y をセットする。
     *
     * @param y y
     */
    public void setY(double y) {
        this.y = y;
    }

    /**
     * z をセットする。
     *
     * @param z z
     */
    public void setZ(double z) {
        this.z = z;
    }

    /**
     * 値をセットする。
     *
     * @param x x
     * @param y y
     * @param z z
     */
    public void set(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * 値をセットする。
     * 
     * @param t 3 次元タプル
     */
    public void set(Tuple3D t) {
        this.x = t.x;
        this.y = t.y;
        this.z = t.z;
    }

    /**
     * 値を足し合わせる。
     *
     * @param ax x の値
     * @param ay y の値
     * @param az z の値
     */
    public void add(double ax, double ay, double az) {
        x += ax;
        y += ay;
        z += az;
    }

    /**
     * 値を足し合わせる。
     * 
     * @param t 3 次元タプル
     */
    public void add(Tuple3D t) {
        x += t.x;
        y += t.y;
        z += t.z;
    }

    /**
     * x 軸を中心に角度 angle だけ回転させる (右ねじ方向に回転)。
     *
     * @param angle 角度
     */
    public void rotX(double angle) {
        // The angle is in radians, as Math.cos and Math.sin expect. The (cos, sin) overload lets
        // callers reuse values they have already computed.
        rotX(Math.cos(angle), Math.sin(angle));
    }

    /**
     * (cos(angle), sin(angle)) の角度で x 軸を中心に右ねじ方向に回転する。
     *
     * @param cos cos(angle)
     * @param sin sin(angle)
     */
    public void rotX(double cos, double sin) {
        // The new y is held in temp because the new z still needs the old y. For example, rotX(0,
        // 1) on (0, 1, 0) gives (0, 0, 1).
        double temp = cos * y - sin * z;
        z = sin * y + cos * z;
        y = temp;
    }

    /**
     * y 軸を中心に角度 angle だけ回転させる (右ねじ方向に回転)。
     *
     * @param angle 角度
     */
    public void rotY(double angle) {
        rotY(Math.cos(angle), Math.sin(angle));
    }

    /**
     * (cos(angle), sin(angle)) の角度で y 軸を中心に右ねじ方向に回転する。
     *
     * @param cos cos(angle)
     * @param sin sin(angle)
     */
    public void rotY(double cos, double sin) {
        // The new z is held in temp because the new x still needs the old z. For example, rotY(0,
        // 1) on (0, 0, 1) gives (1, 0, 0).
        double temp = cos * z - sin * x;
        x = sin * z + cos * x;
        z = temp;
    }

    /**
     * z 軸を中心に角度 angle だけ回転させる (右ねじ方向に回転)。
     *
     * @param angle 角度
     */
    public void rotZ(double angle) {
        rotZ(Math.cos(angle), Math.sin(angle));
    }

    /**
     * (cos(angle), sin(angle)) の角度で z 軸を中心に右ねじ方向に回転する。
     *
     * @param cos cos(angle)
     * @param sin sin(angle)
     */
    public void rotZ(double cos, double sin) {
        // The new x is held in temp because the new y still needs the old x. For example, rotZ(0,
        // 1) on (1, 0, 0) gives (0, 1, 0).
        double temp = cos * x - sin * y;
        y = sin * x + cos * y;
        x = temp;
    }

    /**
     * ベクトル axis を中心に角度 angle だけ回転させる (右ねじ方向)。
     *
     * @param axis  ベクトル
     * @param angle 角度
     */
    public void rot(Tuple3D axis, double angle) {
        rot(axis.x, axis.y, axis.z, Math.cos(angle), Math.sin(angle));
    }

    /**
     * ベクトル (ax, ay, az) を中心に角度 angle だけ回転させる (右ねじ方向)。
     *
     * @param ax    ベクトルの x 成分
     * @param ay    ベクトルの y 成分
     * @param az    ベクトルの z 成分
     * @param angle 角度
     */
    public void rot(double ax, double ay, double az, double angle) {
        rot(ax, ay, az, Math.cos(angle), Math.sin(angle));
    }

    /**
     * ベクトル (ax, ay, az) を中心に角度 cos(angle), sin(angle) だけ回転させる (右ねじ方向)。
     *
     * @param ax    ベクトルの x 成分
     * @param ay    ベクトルの y 成分
     * @param az    ベクトルの z 成分
     * @param cos   cos(angle)
     * @param sin   sin(angle)
     */
    public void rot(double ax, double ay, double az, double cos, double sin) {
        double norm = Math.sqrt(ax * ax + ay * ay + az * az);

        // A zero-length axis has no direction, so the tuple is left unchanged.
        if (norm <= Double.MIN_VALUE) {
            return;
        }

        // The formula below needs a unit axis. Because of this step, an axis of any non-zero
        // length gives the same rotation.
        ax /= norm;
        ay /= norm;
        az /= norm;

        double axx = ax * (1.0 - cos);
        double ayx = ay * (1.0 - cos);
        double azx = az * (1.0 - cos);

        // These are the rows of the axis-angle rotation matrix. All three rows read the old x, y
        // and z, so the fields are assigned only after all three are computed.
        double tx = (cos + ax * axx) * x + (-az * sin + ay * axx) * y + (+ay * sin + az * axx) * z;
        double ty = (+az * sin + ax * ayx) * x + (cos + ay * ayx) * y + (-ax * sin + az * ayx) * z;
        double tz = (-ay * sin + ax * azx) * x + (+ax * sin + ay * azx) * y + (cos + az * azx) * z;

        x = tx;
        y = ty;
        z = tz;
    }

    /**
     * hash
     *
     * @return hash
     */
    @Override
    public int hashCode() {
        long tmp;
        int result;

        // equals で等しい -0.0 と 0.0 を同じハッシュにするため 0.0 を足す
        tmp = Double.doubleToLongBits(x + 0.0);
        result = (int) (tmp ^ (tmp >>> 32));

        tmp = Double.doubleToLongBits(y + 0.0);
        result = 31 * result + (int) (tmp ^ (tmp >>> 32));

        tmp = Double.doubleToLongBits(z + 0.0);
        result = 31 * result + (int) (tmp ^ (tmp >>> 32));
        return result;
    }

    /**
     * equals
     *
     * @param object 比較に使用するオブジェクト
     * @return result
     */
    @Override
    public boolean equals(Object object) {
        // instanceof lets a Vector3D equal a Tuple3D that has the same components.
        if (object instanceof Tuple3D) {
            Tuple3D tuple3D = (Tuple3D) object;
            // With ==, -0.0 equals 0.0, and a NaN component never compares equal.
            return this.x == tuple3D.x && this.y == tuple3D.y && this.z == tuple3D.z;
        }
        return false;
    }

    /**
     * clone
     *
     * @return clone
     */
    @Override
    public Object clone() {
        try {
            // A shallow copy is enough because every field is a primitive double.
            return super.clone();
        } catch (CloneNotSupportedException cloneNotSupportedException) {
            throw new InternalError();
        }
    }

    /**
     * toString
     *
     * @return 文字列
     */
    @Override
    public String toString() {
        return "Tuple3D" + "\t" + x + "\t" + y + "\t" + z;
    }
}
