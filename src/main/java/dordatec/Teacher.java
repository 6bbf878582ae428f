package dordatec;

public class Teacher extends Uzimtumas //mokytojas ir jo laisvadieniai
{
    private static final long serialVersionUID = 1L;
    private String name;
    private int nr; // vieta mokytoju masyve
    private int[] off; // laisvadieniai nuo 1 (pirmadienis), 0 - nera

    Teacher(String name, int nr, int[] off)
    {
        this.name = name;
        this.nr = nr;
        this.off = off;
    }
    public String getName()
    {
        return name;
    }
    public int getNr()
    {
        return nr;
    }
    public int[] getOff()
    {
        return off;
    }
}
