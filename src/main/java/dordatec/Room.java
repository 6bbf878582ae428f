/*
 * Keeps a room number plus a 5 by 24 grid of busy flags, which are marked, cleared and queried per
 * cell; the class is serializable with a fixed version id.
 */
package dordatec;

import java.io.Serializable;

public class Room implements Serializable //klase kuria kambarius i kuriuos bus sudedamos paskaitos
{
    private static final long serialVersionUID = 9115962850948965888L;
    private int room=0;
    private boolean[][] busy = new boolean[5][24];  
    Room(){
        
    }
    public int getRoom()
    {
        return room;
    }
    public void setRoom(int room)
    {
        this.room=room;
    }    
    public boolean isBusy(int i,int j)
    {
        return busy[i][j];
    }
    public void setBusy(int i,int j)
    {
        busy[i][j]=true;
    }
    public void unsetBusy(int i,int j)
    {
        busy[i][j]=false;
    }
    /**
     * Returns the grid itself, not a copy, so writes through it change this room.
     */
    public boolean[][] getBusy()
    {
        return busy;
    } 
}
