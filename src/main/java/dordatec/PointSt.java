package dordatec;

/**
 * Mokinio vieta tvarkaraštyje: pamokos vieta ir mokinio eilės numeris s toje pamokoje.
 */
public class PointSt extends PointL
{
    private static final long serialVersionUID = 1L;
    private int s = -1;

    public PointSt()
    {

    }
    public PointSt(int x, int y, int z, int s)
    {
        setPointSt(x, y, z, s);
    }
    public boolean isPointSt()
    {
        return isPointL() && s >= 0;
    }
    public void setPointSt(int x, int y, int z, int s)
    {
        setPointL(x, y, z);
        this.s = s;
    }
    public int getS()
    {
        return s;
    }
    public void setS(int s)
    {
        this.s = s;
    }
}
