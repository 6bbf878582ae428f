/*
 * Loads a school's data from an XML file into arrays of rooms, teachers and students, and into a
 * list of lessons. The constructor parses the file and fills one name-keyed map per element kind.
 * It then resolves each lesson's attributes through find, so a single unknown reference fails the
 * whole load. Lessons and the public arrays share the same objects, so busy flags set through a
 * lesson show through getTeachers, getStudents and getRooms.
 */
package dordatec;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Mokyklos duomenys iš XML failo: kabinetai, dalykai, mokytojai, mokiniai ir pamokos, pvz.
 * &lt;pamoka dalykas="MAT" mokytojas="..." kabinetas="101" valandos="4" mokiniai="...;..."/&gt;.
 */
public class ScheduleData implements Serializable
{
    private static final long serialVersionUID = 1L;
    private Teacher[] teachers;
    private Student[] students;
    private Room[] rooms;
    /**
     * Subjects are kept only inside lessons; the class has no subject array.
     */
    private Pamoka[] pamokos;

    /**
     * Viena pamoka ir kiek kartu per savaite ji vyksta.
     */
    static class Pamoka implements Serializable
    {
        private static final long serialVersionUID = 1L;
        Subject subject;
        Teacher teacher;
        Room room;
        int valandos;
        Student[] students;
    }

    public ScheduleData(String path)
    {
        Document doc;
        try
        {
            doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(path));
        }
        catch (ParserConfigurationException | SAXException | IOException ex)
        {
            // Parse and I/O failures become an IllegalArgumentException carrying the path and the
            // cause, so a truncated file fails here.
            throw new IllegalArgumentException("Nepavyko nuskaityti duomenų failo " + path + ": " + ex.getMessage(), ex);
        }
        Map<String, Room> roomMap = new HashMap<String, Room>();
        // getElementsByTagName searches the whole document, so element order in the file doesn't
        // matter, and every map is filled before any lesson is resolved.
        NodeList list = doc.getElementsByTagName("kabinetas");
        rooms = new Room[list.getLength()];
        for (int i = 0; i < rooms.length; i++)
        {
            rooms[i] = new Room();
            rooms[i].setRoom(Integer.parseInt(attr(list, i, "nr")));
            // Keyed by the attribute text, not the parsed number, so a lesson must spell the room
            // exactly as the room element does.
            roomMap.put(attr(list, i, "nr"), rooms[i]);
        }
        Map<String, Subject> subjectMap = new HashMap<String, Subject>();
        list = doc.getElementsByTagName("dalykas");
        for (int i = 0; i < list.getLength(); i++)
        {
            subjectMap.put(attr(list, i, "kodas"), new Subject(attr(list, i, "kodas"), attr(list, i, "prioritetas"),
                    Integer.parseInt(attr(list, i, "maxMokiniu"))));
        }
        Map<String, Teacher> teacherMap = new HashMap<String, Teacher>();
        list = doc.getElementsByTagName("mokytojas");
        teachers = new Teacher[list.getLength()];
        for (int i = 0; i < teachers.length; i++)
        {
            // A ';' list such as "2; 5" gives {2, 5}; blank entries become 0.
            String[] days = attr(list, i, "laisvadieniai").split(";");
            int[] off = new int[days.length];
            for (int k = 0; k < days.length; k++)
            {
                off[k] = days[k].trim().isEmpty() ? 0 : Integer.parseInt(days[k].trim());
            }
            teachers[i] = new Teacher(attr(list, i, "vardas"), i, off);
            // With duplicate names the later object wins lookups, while both stay in the array.
            teacherMap.put(teachers[i].getName(), teachers[i]);
        }
        Map<String, Student> studentMap = new HashMap<String, Student>();
        list = doc.getElementsByTagName("mokinys");
        students = new Student[list.getLength()];
        for (int i = 0; i < students.length; i++)
        {
            students[i] = new Student(attr(list, i, "vardas"), attr(list, i, "klase"));
            studentMap.put(students[i].getName(), students[i]);
        }
        list = doc.getElementsByTagName("pamoka");
        pamokos = new Pamoka[list.getLength()];
        for (int i = 0; i < pamokos.length; i++)
        {
            pamokos[i] = new Pamoka();
            pamokos[i].subject = find(subjectMap, attr(list, i, "dalykas"));
            pamokos[i].teacher = find(teacherMap, attr(list, i, "mokytojas"));
            pamokos[i].room = find(roomMap, attr(list, i, "kabinetas"));
            pamokos[i].valandos = Integer.parseInt(attr(list, i, "valandos"));
            // Names are split on ';' and trimmed, so "A; B" finds A and B.
            String[] names = attr(list, i, "mokiniai").split(";");
            pamokos[i].students = new Student[names.length];
            for (int k = 0; k < names.length; k++)
            {
                pamokos[i].students[k] = find(studentMap, names[k].trim());
            }
        }
    }
    private static String attr(NodeList list, int i, String name)
    {
        return ((Element) list.item(i)).getAttribute(name);
    }
    private static <T> T find(Map<String, T> map, String key)
    {
        // Any missing key stops loading with a message naming it, for example a lesson's unknown
        // subject "X".
        T ret = map.get(key);
        if (ret == null)
        {
            throw new IllegalArgumentException("Pamokoje nurodyta tai, ko duomenų faile nėra: " + key);
        }
        return ret;
    }
    public Teacher[] getTeachers()
    {
        return teachers;
    }
    public Student[] getStudents()
    {
        return students;
    }
    public Room[] getRooms()
    {
        return rooms;
    }
    Pamoka[] getPamokos()
    {
        return pamokos;
    }
}
