/*
 * A named student in a class, carrying the inherited weekly busy grid that timetable placement
 * marks.
 */
package dordatec;

public class Student extends Uzimtumas //mokinys ir jo klase
{
    private static final long serialVersionUID = 1L;
    private String name;
    private String klass;

    Student(String name, String klass)
    {
        this.name = name;
        this.klass = klass;
    }
    public String getName()
    {
        return name;
    }
    public String getKlass()
    {
        return klass;
    }
}
