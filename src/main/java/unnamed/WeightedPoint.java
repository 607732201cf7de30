package unnamed;

/**
 * 权重点 继承自 cb0: 增加权重概念
 */
public final class WeightedPoint extends cb0 {
    /** 参与匹配与加权平均的尺寸值 */
    public final float spread;
    /**计数 */
    public int count;

    public WeightedPoint(float x, float y, float spread) {
        this(x, y, spread, 1);
    }

    public WeightedPoint(float x, float y, float spread, int count) {
        super(x, y);
        this.spread = spread;
        this.count = count;
    }

    public float getSpread() {
        return spread;
    }

    /**
     * @return 计数
     */
    public int getCount() {
        return count;
    }

    /**
     * 是否是临近的
     * 该点的  x,y 必须距离这个点不能太远
     * 而且  他的 spread 于 当前的这个点的spread 必须差距不能太大
     *
     * @param tolarge 允许的距离, 同时与 spread 比较
     * @param _x      与 b() 比较的坐标
     * @param _y      与 a() 比较的坐标
     */
    public boolean matches(float tolarge, float _x, float _y) {
        // _x is compared with b() and _y with a(); if either axis is off by more than tolarge, the
        // match fails.
        if (Math.abs(_x - b()) > tolarge
                || Math.abs(_y - a()) > tolarge) {
            return false;
        }
        // Example: spread 3 and tolarge 5 give a difference of 2, which is within spread, so the
        // point matches.
        float diffSpread = Math.abs(tolarge - spread);
        return diffSpread <= 1.0f || diffSpread <= spread;
    }

    /**
     * 权重平均法
     * @param _x 与 b() 合并的坐标
     * @param _y 与 a() 合并的坐标
     * @param _spread 新的 spread
     * @return 合并后的 WeightedPoint 对象
     */
    public WeightedPoint merge(float _x, float _y, float _spread) {
        // Returns a new point and leaves this one unchanged. Example: count 2, a() of 10 and _y of
        // 13 give (2*10 + 13) / 3 = 11 with count 3.
        int tmpCount = this.count + 1;
        float x = (this.count * a() + _y) / tmpCount;
        float y = (this.count * b() + _x) / tmpCount;
        float tmpspread = (this.count * this.spread + _spread) / tmpCount;
        return new WeightedPoint(x, y, tmpspread, tmpCount);
    }

}
