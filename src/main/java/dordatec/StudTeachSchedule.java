/*
 * Builds a first timetable greedily, one weekly hour at a time in the data's lesson order, into
 * grids indexed by day (0 to 4), lesson and parallel place. place scans lesson by lesson: for
 * lesson 0 it tries Monday through Friday before moving to lesson 1, and takes the first time that
 * isFree accepts. At that time it uses the first place that has no subject. Placing marks the
 * teacher, room and students busy on the shared data objects, which is what steers later hours
 * away from that time.
 */
package dordatec;

/**
 * Pradinis tvarkarastis: kiekviena pamokos valanda dedama i pirma laika, kai laisvi jos mokytojas,
 * kabinetas ir visi mokiniai (pirma pamoka nuo pirmadienio iki penktadienio, tada antra ir t.t.),
 * i pirma tuscia lygiagrecia vieta.
 */
public class StudTeachSchedule
{
    private Subject[][][] SubjectSchedule;
    private Teacher[][][] TeacherSchedule;
    private Room[][][] RoomSchedule;
    private Student[][][][] StudentSchedule;
    private String[][][] GroupSchedule;
    /**
     * Number of students written into the matching StudentSchedule place, whose fourth index holds
     * up to 30 students.
     */
    private int[][][] StudentCount;
    /**
     * True where a lesson was placed.
     */
    private boolean[][][] placeholder;
    private int maxPerGroup = 0;

    public StudTeachSchedule(ScheduleData data, int lpd, int maxClasses)
    {
        SubjectSchedule = new Subject[5][lpd][maxClasses];
        TeacherSchedule = new Teacher[5][lpd][maxClasses];
        RoomSchedule = new Room[5][lpd][maxClasses];
        StudentSchedule = new Student[5][lpd][maxClasses][30];
        GroupSchedule = new String[5][lpd][maxClasses];
        StudentCount = new int[5][lpd][maxClasses];
        placeholder = new boolean[5][lpd][maxClasses];
        for (ScheduleData.Pamoka pamoka : data.getPamokos())
        {
            // Size of the largest student list among all lessons.
            maxPerGroup = Math.max(maxPerGroup, pamoka.students.length);
            for (int h = 0; h < pamoka.valandos; h++)
            {
                // A lesson that fits nowhere stops construction, and hours already placed stay
                // marked busy on the data's objects.
                if (!place(pamoka, lpd, maxClasses))
                {
                    throw new IllegalArgumentException("Pamokai " + pamoka.subject.getSubjCode() + " ("
                            + pamoka.teacher.getName() + ") nerasta laisvo laiko");
                }
            }
        }
    }
    private boolean place(ScheduleData.Pamoka pamoka, int lpd, int maxClasses)
    {
        // Example: a 4-hour lesson whose people are all free goes to lesson 0 on Monday, Tuesday,
        // Wednesday and Thursday, because each placement makes the teacher busy at the time just
        // used.
        for (int lesson = 0; lesson < lpd; lesson++)
        {
            for (int day = 0; day < 5; day++)
            {
                // When every parallel place at a free time is taken, the scan moves on to the next
                // day.
                if (isFree(pamoka, day, lesson))
                {
                    for (int parallel = 0; parallel < maxClasses; parallel++)
                    {
                        if (SubjectSchedule[day][lesson][parallel] == null)
                        {
                            SubjectSchedule[day][lesson][parallel] = pamoka.subject;
                            TeacherSchedule[day][lesson][parallel] = pamoka.teacher;
                            pamoka.teacher.setBusy(day, lesson);
                            RoomSchedule[day][lesson][parallel] = pamoka.room;
                            pamoka.room.setBusy(day, lesson);
                            for (int s = 0; s < pamoka.students.length; s++)
                            {
                                StudentSchedule[day][lesson][parallel][s] = pamoka.students[s];
                                pamoka.students[s].setBusy(day, lesson);
                            }
                            StudentCount[day][lesson][parallel] = pamoka.students.length;
                            placeholder[day][lesson][parallel] = true;
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
    /**
     * Consults only the busy grids; teachers' days off are not checked.
     */
    private boolean isFree(ScheduleData.Pamoka pamoka, int day, int lesson)
    {
        if (pamoka.teacher.isBusy(day, lesson) || pamoka.room.isBusy(day, lesson))
        {
            return false;
        }
        for (Student student : pamoka.students)
        {
            if (student.isBusy(day, lesson))
            {
                return false;
            }
        }
        return true;
    }
    public Subject[][][] getSubjectSchedule()
    {
        return SubjectSchedule;
    }
    public Teacher[][][] getTeacherSchedule()
    {
        return TeacherSchedule;
    }
    public Room[][][] getRoomSchedule()
    {
        return RoomSchedule;
    }
    public Student[][][][] getStudentSchedule()
    {
        return StudentSchedule;
    }
    public String[][][] getGroupSchedule()
    {
        return GroupSchedule;
    }
    public int[][][] getStudentCount()
    {
        return StudentCount;
    }
    public boolean[][][] getPlaceholder()
    {
        return placeholder;
    }
    public int getMaxPerGroup()
    {
        return maxPerGroup;
    }
}
