/*
 * A 5-by-24 grid of busy flags, indexed by day and then lesson; indices outside it throw
 * ArrayIndexOutOfBoundsException.
 */
package dordatec;

import java.io.Serializable;

/**
 * Savaitės užimtumas: 5 dienos po 24 pamokas, kaip Room.
 */
public abstract class Uzimtumas implements Serializable
{
    private static final long serialVersionUID = 1L;
    private boolean[][] busy = new boolean[5][24];

    public boolean isBusy(int i, int j)
    {
        return busy[i][j];
    }
    public void setBusy(int i, int j)
    {
        busy[i][j] = true;
    }
    public void unsetBusy(int i, int j)
    {
        busy[i][j] = false;
    }
}
