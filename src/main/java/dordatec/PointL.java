package dordatec;

import java.io.Serializable;

/**
 * Pamokos vieta tvarkaraštyje: diena x, pamoka y, lygiagreti vieta z. Taškas be koordinačių arba
 * su neigiama koordinate reiškia, kad tokios vietos nėra.
 */
public class PointL implements Serializable
{
    private static final long serialVersionUID = 1L;
    private int x = -1;
    private int y = -1;
    private int z = -1;

    public PointL()
    {

    }
    public PointL(int x, int y, int z)
    {
        setPointL(x, y, z);
    }
    public boolean isPointL()
    {
        return x >= 0 && y >= 0 && z >= 0;
    }
    public void setPointL(int x, int y, int z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }
    public int getX()
    {
        return x;
    }
    public int getY()
    {
        return y;
    }
    public int getZ()
    {
        return z;
    }
    public void setZ(int z)
    {
        this.z = z;
    }
}
