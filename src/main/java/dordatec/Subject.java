/*
 * Holds a subject's code, priority and student limit as read from the data; lessons with the same
 * code share one instance.
 */
package dordatec;

import java.io.Serializable;

public class Subject implements Serializable //dalykas, vienas objektas vienam kodui
{
    private static final long serialVersionUID = 1L;
    private String subjCode;
    /**
     * Kept as the raw attribute text; nothing here parses it.
     */
    private String priority; // sveikas skaicius, 4 ir daugiau - sunkus dalykas
    private int maxStud;

    Subject(String subjCode, String priority, int maxStud)
    {
        this.subjCode = subjCode;
        this.priority = priority;
        this.maxStud = maxStud;
    }
    public String getSubjCode()
    {
        return subjCode;
    }
    public String getPriority()
    {
        return priority;
    }
    public int getMaxStud()
    {
        return maxStud;
    }
}
