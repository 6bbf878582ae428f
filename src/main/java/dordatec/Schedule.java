/*
 * Builds a school timetable for five days, stores it and then improves it by penalty-guided
 * search. The timetable is a set of parallel arrays indexed by day, lesson slot and parallel
 * position, and students also have a seat index. The constructor loads the input, takes the
 * initial arrays from a StudTeachSchedule, derives the group strings, checks for double bookings
 * and writes the initial XML reports. The improvement methods make a tentative move with
 * moveTeacher or moveStudent, score the whole timetable with countPenalty, and then keep the move
 * or reverse it with UnDoMove or UnDoMoveStud. A move must update every array at the same index
 * together, and must also set or clear the busy flags on the Teacher, Student and Room objects,
 * because the penalty counters read those flags.
 */
package dordatec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.swing.JTextArea;

import dordatec.gui.BauduNustatymai;

/**
 * Implements Serializable so that clone can copy the whole object graph through object streams;
 * every non-transient field, including the teacher, student and room arrays, is written out.
 */
public class Schedule implements Serializable{
	private static final long serialVersionUID = -2456493396322851990L;
	/**
	 * Subject at [day][lesson][parallel]; null marks a free parallel position. The same triple
	 * names one lesson in the subject, teacher, room, group, StudentCount and placeholder arrays,
	 * so these must change together.
	 */
	private Subject[][][] SubjectSchedule;
	private Teacher[][][] TeacherSchedule;
	/**
	 * The fourth index is a seat. Several loops scan seats 0 to 29 with a literal 30, so each seat
	 * row must hold at least 30 entries.
	 */
	private Student[][][][] StudentSchedule;
	/**
	 * Semicolon-joined class names of the students seated in a lesson; getGroups builds it, and
	 * moveStudent and unSetSt edit it.
	 */
	private String[][][] GroupSchedule;
	private Room[][][] RoomSchedule;
	/**
	 * Student count per lesson; testMoveStudent refuses to take a student out of a lesson whose
	 * count is 1.
	 */
	private int[][][] StudentCount;
	/**
	 * True where a lesson occupies the position; overMaxLimit counts these along each day and
	 * parallel position.
	 */
	private boolean[][][] placeholder;
	/**
	 * Prefix joined onto every output path; some printers add "/" and others append the file name
	 * directly.
	 */
	private String folder;
	private ScheduleData data;
	/**
	 * Every scan over a day covers lpd slots, while the number of days is fixed at 5 in the loops.
	 */
	private int lpd = 24; // lessons per day
	/**
	 * Number of parallel positions per slot; a nonzero constructor argument replaces this default.
	 */
	private int maxClasses = 60;

	private transient StudTeachSchedule TL;

	/**
	 * Indexed by the int teacher, student and room numbers that the window and fill methods take;
	 * the penalty counters read the busy flags of these objects.
	 */
	private Teacher[] teachers;
	private Student[] students;
	private Room[] rooms;
	/**
	 * The most recent moveTeacher endpoints, used by UnDoMove to run the move in reverse; only one
	 * move is remembered, so each trial must be undone before the next trial.
	 */
	private PointL lastFrom, lastTo;

	/**
	 * Upper bound on the seat index that testMoveTeacher and testSwitchTeacher check.
	 */
	private int maxpergr; // didziausias mokiniu skaicius grupeje

	/**
	 * Leaves every array null; any scan or move needs an instance built by the other constructor
	 * or by clone.
	 */
	public Schedule(){
	}
	/**
	 * Path goes to ScheduleData, a maxclass of 0 keeps the default of 60 positions, and folder1
	 * becomes the output prefix.
	 */
	public Schedule(String Path, int maxclass, String folder1){
		
		if(maxclass != 0){
			maxClasses = maxclass;
		}
		folder = folder1;
		
		
		data = new ScheduleData(Path);
		teachers = data.getTeachers();
		students = data.getStudents();
		rooms = data.getRooms();

		System.out.println("Data ready... Compiling Initial Schedule ");

		// The builder receives the loaded data with the slot and position counts, and each array
		// below is taken from it before anything reads them.
		TL = new StudTeachSchedule(data,lpd,maxClasses);

		SubjectSchedule = TL.getSubjectSchedule();
		TeacherSchedule = TL.getTeacherSchedule();
		StudentSchedule = TL.getStudentSchedule();
		GroupSchedule = TL.getGroupSchedule();
		RoomSchedule = TL.getRoomSchedule();
		StudentCount = TL.getStudentCount();
		placeholder = TL.getPlaceholder();
		maxpergr = TL.getMaxPerGroup();
		System.out.println("Compiling Complete ... ");

		// Must run after StudentSchedule is assigned, because it rewrites every GroupSchedule
		// entry from the seated students.
		getGroups(); // surandamos grupes

		File f = new File(folder);
		// mkdir returns false both when the folder already exists and when it cannot be made;
		// either way only a message is printed and construction continues.
		if(!f.mkdir()){
			System.out.println(folder+" nesukurtas arba jau egzistuoja");
		}
		// testuojame duomenis
		
		System.out.print("Testing Teachers: ");
		// Each test only prints Pass or Fail; a failure does not stop construction.
		if(testTeach()) System.out.println("Pass");
		else System.out.println("Fail");
		System.out.print("Testing Students: ");
		if(testStud()) System.out.println("Pass");
		else System.out.println("Fail");
		System.out.print("Testing Rooms: ");
		if(testRoom()) System.out.println("Pass");
		else System.out.println("Fail");	
		// isspausdiname pradinius tvarkarascius
		System.out.println("Parsing results ...");
		// These names are appended to folder with no separator, while the teacher and room
		// summaries below add "/", so a folder without a trailing separator puts the first two
		// files beside the folder rather than inside it.
		printGroupsXML("Groups_initial");
		printSubjectsXML("Subjects_initial");
		printTeachersXML("Teacher_initial");
		printRoomXML("Room_initial");
		// A null name selects the SubjGroups_initial.xml file inside folder.
		printSubjGroupsXML(null);
		f = new File(folder+"/students_initial");
		if(f.mkdir()){
			System.out.println(folder+" students_initial Created");
		}else{
			System.out.println(folder+" students_initial NOT Created OR it already  Exists");
		}
		// Writes one file per student, named after the student, into the students_initial
		// subfolder created just above.
		for(int i = 0; i < data.getStudents().length; i++){
			printStudentXML(data.getStudents()[i],"students_initial");
		}
		f = new File(folder+"/teachers_initial");
		if(f.mkdir()){
			System.out.println(folder+" teachers_initial Created");
		}else{
			System.out.println(folder+" teachers_initial NOT Created OR it already Exists");
		}
		for(int i = 0; i < data.getTeachers().length; i++){
			printTeacherXML(data.getTeachers()[i],"teachers_initial");
		}
		f = new File(folder+"/rooms_initial");
		if(f.mkdir()){
			System.out.println(folder+" rooms_initial Created");
		}else{
			System.out.println(folder+" rooms_initial NOT Created OR it already Exists");
		}
		for(int i = 0; i < data.getRooms().length; i++){
			printRoomXML(data.getRooms()[i],"rooms_initial");
		}
		System.out.println("Parse Complete... ");
		System.out.println("Initial  Schedule Process Complete...");
	}
	/**
	 * For each student, each gap slot that findStudentWindow reports is offered the student's
	 * lessons, latest first; the first lesson that testMoveStudent accepts is moved in and kept
	 * unless the total penalty rises. Penalty holds the best total seen so far, and it is lowered
	 * after each window when the current total is below it. Because of flag and break, at most one
	 * lesson is moved per window.
	 */
	public void StudentWindowClose(Property prop){ // Bandomas uzdaryti langas mokiniu tvarkarastyje
		System.out.println("Pradedamas mokiniu langu uzdarinejimas... ");
		// Baseline score; each candidate move is judged against this running value.
		int Penalty = countPenalty(prop);
		System.out.println("Pradzioje baudos tasku... "+Penalty);
		int CurPenalty = 0;
		for(int j=0; j<students.length; j++){ // einame per visus mokinius
			PointSt[] wind = findStudentWindow(j);
			for(int w=0; w<wind.length; w++){  // einame per mokiniu langus
				// Entries left at the (-1,-1,-1,-1) default are skipped; only the slots written by
				// findStudentWindow pass.
				if(wind[w].isPointSt()){ // tikriname ar egzistuoja langas
					// Fetched again for each window, because an earlier move may have changed this
					// student's lessons.
					PointSt[] points = findAnyFillStud(j); // surandamos visos pamokos pagal mokini
					boolean flag = true;
					for(int k=0; k<points.length; k++){ // tikriname visus to mokinio taskus	
						
						// On success testMoveStudent writes the matching parallel index into the
						// window's z, and moveStudent depends on that value.
						if(testMoveStudent(points[k], wind[w]) && flag){ // bandome perkelt ir testuojame ar geriau
						
							flag = false; 
							moveStudent(points[k], wind[w]);
							CurPenalty = countPenalty(prop);
							// The >= keeps moves that leave the score unchanged; with Penalty 40
							// and CurPenalty 40 the move stays.
							if(Penalty >= CurPenalty){ // palyginame
								break; // paliekame jeigu gerai
							
							}else{
								// Reverses the move by calling moveStudent from the window back to
								// the original point.
								UnDoMoveStud(wind[w],points[k]); // atsiimame atgal
								break;
							}
						}
					}
				}
				// Rescored after every window, including windows where nothing moved.
				CurPenalty = countPenalty(prop);
				if(Penalty > CurPenalty){
					// Jeigu nuo pradiniu tasku yra mazesnis tai atspausdinam kokiu ir priskiriam jau esamus
					System.out.println("\t\t             Got better: -"+(Penalty-CurPenalty)+" Points");
					Penalty = CurPenalty;
				}else if(Penalty < CurPenalty){ 
					// jeigu blogesnis
					System.out.println("\t\t             Got worse: -"+(Penalty-CurPenalty)+" Points");
				}
			}
		}
		System.out.println("Mokiniu langu uzdarymas baigtas ");
		System.out.println("Pabaigus baudos tasku... "+Penalty);
	}
	/**
	 * Same search as the Property overload, with the penalty weights taken from BauduNustatymai.
	 */
	public void StudentWindowClose(BauduNustatymai bauduNustatymai){ // Bandomas uzdaryti langas mokiniu tvarkarastyje
		System.out.println("Pradedamas mokiniu langu uzdarinejimas... ");
		int Penalty = countPenalty(bauduNustatymai);
		System.out.println("Pradzioje baudos tasku... "+Penalty);
		int CurPenalty = 0;
		for(int j=0; j<students.length; j++){ // einame per visus mokinius
			PointSt[] wind = findStudentWindow(j);
			for(int w=0; w<wind.length; w++){  // einame per mokiniu langus
				if(wind[w].isPointSt()){ // tikriname ar egzistuoja langas
					PointSt[] points = findAnyFillStud(j); // surandamos visos pamokos pagal mokini
					boolean flag = true;
					for(int k=0; k<points.length; k++){ // tikriname visus to mokinio taskus	
						
						if(testMoveStudent(points[k], wind[w]) && flag){ // bandome perkelt ir testuojame ar geriau
						
							flag = false; 
							moveStudent(points[k], wind[w]);
							CurPenalty = countPenalty(bauduNustatymai);
							if(Penalty >= CurPenalty){ // palyginame
								break; // paliekame jeigu gerai
							
							}else{
								UnDoMoveStud(wind[w],points[k]); // atsiimame atgal
								break;
							}
						}
					}
				}
				CurPenalty = countPenalty(bauduNustatymai);
				if(Penalty > CurPenalty){
					// Jeigu nuo pradiniu tasku yra mazesnis tai atspausdinam kokiu ir priskiriam jau esamus
					System.out.println("\t\t             Got better: -"+(Penalty-CurPenalty)+" Points");
					Penalty = CurPenalty;
				}else if(Penalty < CurPenalty){ 
					// jeigu blogesnis
					System.out.println("\t\t             Got worse: -"+(Penalty-CurPenalty)+" Points");
				}
			}
		}
		System.out.println("Mokiniu langu uzdarymas baigtas ");
		System.out.println("Pabaigus baudos tasku... "+Penalty);
	}
	
	/**
	 * True when the teacher is busy in the slot after wind and free in the slot after that. For
	 * example, with wind at lesson 3, busy at 4 and free at 5, the result is true.
	 */
	public boolean isBeforeLast(int teach,PointL wind){
		if(teachers[teach].isBusy(wind.getX(),wind.getY()+1) && !teachers[teach].isBusy(wind.getX(),wind.getY()+2)){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * The scan for a free position can only set ret, and the teacher, room and student checks can
	 * only clear it. A true result therefore needs an empty teacher position at the target, a free
	 * teacher and room at the target time, and every checked student free then.
	 */
	public boolean testMoveTeacher(PointL from, PointL to){
		boolean ret = false;
		for(int i = 0; i<maxClasses; i++){ // tikrinam ar yra laisva vieta
			if(TeacherSchedule[to.getX()][to.getY()][i] == null){
				ret = true;
			}
		}
		// Busy flags are kept per day and lesson on the Teacher and Room objects, so this detects
		// other lessons of the same teacher or room at the target time.
		if(TeacherSchedule[from.getX()][from.getY()][from.getZ()].isBusy(to.getX(),to.getY()) || RoomSchedule[from.getX()][from.getY()][from.getZ()].isBusy(to.getX(),to.getY())){ // tikrinam ar tinka mokytojas ir klase
			ret = false;
		}else{ // tikrinam ar visi mokiniai tinka
			// Only seats below maxpergr are checked.
			for(int i = 0; i<maxpergr; i++){
				if(StudentSchedule[from.getX()][from.getY()][from.getZ()][i] != null){
					if(StudentSchedule[from.getX()][from.getY()][from.getZ()][i].isBusy(to.getX(),to.getY())){
						ret = false;
					}
				}
			}
		}
		return ret;
	}
	/**
	 * False when the source lesson's room number already appears at any parallel position of the
	 * target slot; teachers and students are not examined here.
	 */
	public boolean testMoveRoom(PointL from, PointL to){
		boolean ret = true;
		int roomid = RoomSchedule[from.getX()][from.getY()][from.getZ()].getRoom();
		for(int i = 0; i<RoomSchedule[to.getX()][to.getY()].length; i++){
			if(RoomSchedule[to.getX()][to.getY()][i] != null){
				if(RoomSchedule[to.getX()][to.getY()][i].getRoom() == roomid){
					ret = false;
				}
			}	
		}
		return ret;
	}
	/**
	 * Copies a whole lesson (teacher, room, students, subject, count and group) to the first
	 * target position where both teacher and room are null, marks the new time busy, sets its
	 * placeholder, and then clears the source with unSet. Returns false when the target is
	 * invalid, no position is free, or the source teacher is missing or busy at the target time.
	 */
	public boolean moveTeacher(PointL from, PointL to){	  
		// lastFrom is recorded before any check, and lastTo once the position search has run, so a
		// move that returns false still replaces the undo pair.
		lastFrom = from;
		if (to != null && to.isPointL()){
			int day = to.getX();
			int lesson = to.getY();
			int parallel = -1; // kol kas tokios nera
			boolean flag = true; 
			for(int i = 0; i<maxClasses; i++){ // tikrinam ar yra laisva vieta
				if(TeacherSchedule[day][lesson][i] == null && flag && RoomSchedule[day][lesson][i] == null){
					flag = false;
					parallel = i;
				}
			} 
			// Writes the chosen position (or -1) into the caller's PointL; UnDoMove later uses
			// this object as its source.
			to.setZ(parallel);
			lastTo = to;
			if(flag){ // visos vietos buvo uzimtos
				System.out.println("Imposible to move");
				return false;
			}else{
				int fromd = from.getX(); // paimame is kur
				int froml = from.getY();
				int fromp = from.getZ();
				// The source teacher is busy at its own slot, so a move to another position in the
				// same day and lesson is refused here. This also keeps unSet(from) from clearing
				// the busy flags that are about to be set.
				if(TeacherSchedule[fromd][froml][fromp] == null || TeacherSchedule[fromd][froml][fromp].isBusy(day,lesson)){
					// mokytojas uzimtas 
					System.out.println("Imposible to move");
					return false;
				}else{ // jau po visu patikrinimu kai galima
					TeacherSchedule[day][lesson][parallel] = TeacherSchedule[fromd][froml][fromp]; 
					TeacherSchedule[day][lesson][parallel].setBusy(day,lesson); // jis bus uzimtas
					RoomSchedule[day][lesson][parallel] = RoomSchedule[fromd][froml][fromp]; 
					RoomSchedule[day][lesson][parallel].setBusy(day,lesson); // taip pat ir kabinetas
					// Seats are copied one by one across the full target row, and each copied
					// student is marked busy only when not already busy.
					for(int i = 0; i<StudentSchedule[day][lesson][parallel].length; i++){
						StudentSchedule[day][lesson][parallel][i] = StudentSchedule[fromd][froml][fromp][i]; // mokiniai
						if(StudentSchedule[day][lesson][parallel][i] != null){
							if(!StudentSchedule[day][lesson][parallel][i].isBusy(day,lesson)){
								StudentSchedule[day][lesson][parallel][i].setBusy(day,lesson);
							}
						}
					}
					SubjectSchedule[day][lesson][parallel] = SubjectSchedule[fromd][froml][fromp];
					StudentCount[day][lesson][parallel] = StudentCount[fromd][froml][fromp];
					GroupSchedule[day][lesson][parallel] = GroupSchedule[fromd][froml][fromp];
					// The placeholder is set on the target before unSet clears the source arrays,
					// busy flags and placeholder.
					setPlaceholder(to);
					unSet(from);
					return true;
				}
			}
		}else return false;
	}
	/**
	 * Reverses the last moveTeacher. The lesson goes to the first free position at its old slot,
	 * which may not be the index it had before. The call also records a new undo pair, so calling
	 * this twice moves the lesson forward again.
	 */
	public boolean UnDoMove(){
		return moveTeacher(lastTo,lastFrom);
	}
	/**
	 * Empties one position in every array and clears the busy flag of its teacher, its room and
	 * each seated student at that day and lesson. The teacher and room entries there must be
	 * non-null.
	 */
	public void unSet(PointL point){
		int day = point.getX();
		int lesson = point.getY();
		int parallel = point.getZ();
		TeacherSchedule[day][lesson][parallel].unsetBusy(day,lesson);
		TeacherSchedule[day][lesson][parallel] = null;
		RoomSchedule[day][lesson][parallel].unsetBusy(day,lesson);
		RoomSchedule[day][lesson][parallel] = null;
		for(int i = 0; i<StudentSchedule[day][lesson][parallel].length; i++){
			if(StudentSchedule[day][lesson][parallel][i] != null){
				StudentSchedule[day][lesson][parallel][i].unsetBusy(day,lesson);
				StudentSchedule[day][lesson][parallel][i] = null;
			}
		}
		SubjectSchedule[day][lesson][parallel] = null;
		StudentCount[day][lesson][parallel] = 0;
		GroupSchedule[day][lesson][parallel] = null;
		unsetPlaceholder(point);
	}
	/**
	 * Checks whether two lessons could swap times: each teacher must be free at the other lesson's
	 * time, and each lesson's students must be free at the other time. Rooms are not checked.
	 */
	public boolean testSwitchTeacher(PointL from, PointL to){
		boolean ret = true;
		if(TeacherSchedule[from.getX()][from.getY()][from.getZ()].isBusy(to.getX(),to.getY())||TeacherSchedule[to.getX()][to.getY()][to.getZ()].isBusy(from.getX(),from.getY())){
			ret = false;
		}else{
			for(int i = 0; i<maxpergr; i++){
				if(StudentSchedule[from.getX()][from.getY()][from.getZ()][i] != null){
					if(StudentSchedule[from.getX()][from.getY()][from.getZ()][i].isBusy(to.getX(),to.getY())){
						ret = false;
					}
				}
				if(StudentSchedule[to.getX()][to.getY()][to.getZ()][i] != null){
					if(StudentSchedule[to.getX()][to.getY()][to.getZ()][i].isBusy(from.getX(),from.getY())){
						ret = false;
					}
				}
			}
		}
		return ret;
	}
	/**
	 * Counts free slots that lie between busy slots, summed over every teacher and day. For the
	 * pattern busy, free, free, busy, free, busy the count is 2 at the first return to busy and 1
	 * at the second, giving 3. Free slots after the day's last lesson are counted into temp but
	 * never added.
	 */
	public int teachWindow(){ 	
        boolean inBusy = false;
        boolean outBusy = false;
        boolean inAgain = false;
        int tempCount = 0;
        int temp = 0;
        for(int teach = 0; teach<teachers.length; teach++){
                for(int day = 0; day < 5; day++){	
                        inBusy = false;
                        outBusy = false;
                        inAgain = false;
                        temp = 0;
                        
                        for(int lesson=0; lesson<lpd; lesson++){
                                if(teachers[teach].isBusy(day,lesson)){                         
                                        inBusy = true;
                                }
                                if(inBusy && !teachers[teach].isBusy(day,lesson)){             
                                        temp++;
                                        outBusy = true;
                                }
                                if(outBusy && teachers[teach].isBusy(day,lesson)){
                                        inAgain = true;
                                }
                                if(inBusy && outBusy && inAgain){
                                        tempCount+=temp;

                                        outBusy = false;
                                        inAgain = false;
                                        temp = 0;
                                }                      
                        }               
                }
        }
        return tempCount;
	}
	/**
	 * Uses the same scan, but keeps only the slot just before the latest return to busy, with the
	 * last day that has a gap winning. For the pattern above on day 2 the result is (2,4). It then
	 * takes the first position with no teacher at that slot, and z is -1 when there is no such
	 * position or no gap.
	 */
	public PointL findTeachWindow(int teach){
        PointL ret = new PointL(-1,-1,-1);
        int tempCount = 0;
        for(int day = 0; day < 5; day++){	
                boolean inBusy = false;
                boolean outBusy = false;
                boolean inAgain = false;
                int temp = 0;
                for(int lesson=0; lesson<lpd; lesson++){
                        if(teachers[teach].isBusy(day,lesson)){
                                inBusy = true;
                        }
                        if(inBusy && !teachers[teach].isBusy(day,lesson)){
                                temp++;
                                outBusy = true;
                        }
                        if(outBusy && teachers[teach].isBusy(day,lesson)){
                                inAgain = true;
                        }
                        if(inBusy && outBusy && inAgain){
                                ret.setPointL(day, lesson-1, 0);
                                tempCount+=temp;
                                outBusy = false;
                                inAgain = false;
                        }
                }               
        }
        boolean flag = false;
        for(int i = 0; i<maxClasses; i++){
                // isPointL guards the array access, so when no gap was found the loop leaves ret
                // unset and z becomes -1.
                if(ret.isPointL() && TeacherSchedule[ret.getX()][ret.getY()][i] == null && !flag){
                        ret.setZ(i);
                        flag = true;
                }
        }if(!flag){
                ret.setZ(-1);
        }
        return ret;
	}
	/**
	 * For each day, while no test has passed, it tries the teacher's last lesson and then their
	 * first lesson as targets for moving the lesson at wind. It returns the first point that
	 * passes, or a default PointL when none does.
	 */
	public PointL findWindFill(PointL wind, int teach){
		PointL ret = new PointL();
		PointL fill = new PointL();
		boolean test = false; 
		for(int day=0; day<5; day++){
			if(!test) {
				fill = getLastLesson(teach,day); // ieskome perkelimo tasko
				test = testMoveTeacher(wind, fill);  // testuojame ar imanoma perkelti
			}
			if(!test){
				fill = getFirstLesson(teach,day);
				test = testMoveTeacher(wind, fill);
			}
		}
		if(test){ // grazinam rasta taska
			ret = fill;
		}
		return ret;
	}
	/**
	 * The array is sized by the teacher's busy slots, then filled with every position whose
	 * teacher has the same name. Positions are listed slot by slot, with the days inside each
	 * slot.
	 */
	public PointL[] findAnyFill(PointL wind, int teach){ // randa visas mokytojo pamokas
		int temp = 0;
		for(int day=0; day<5; day++){ // skaiciuojame pamokas
			for(int lesson=0; lesson<lpd; lesson++){
				if(teachers[teach].isBusy(day, lesson)){
					temp++;
				}
			}
		}
		PointL[] ret = new PointL[temp]; // sukuriamas pointlu masyvas
		// lessons
		temp = 0; 
		for(int lesson=0; lesson<lpd; lesson++){
			for(int day=0; day<5; day++){
				if(teachers[teach].isBusy(day,lesson)){
					for(int parallel = 0; parallel<maxClasses; parallel++){
						if(TeacherSchedule[day][lesson][parallel] != null && TeacherSchedule[day][lesson][parallel].getName().equals(teachers[teach].getName())){
							ret[temp] = new PointL(day, lesson,parallel);
							temp++;
						}
					}
				}
			}
		}
		return ret;
	}
	/**
	 * Moves each of the teacher's lessons into the window one at a time, scores the result, undoes
	 * the move, and returns the lesson that scored lowest and strictly below the starting total.
	 * When no lesson improves the score it returns a default PointL, and the chosen move itself is
	 * not kept.
	 */
	public PointL FindBestFill(PointL wind, int teach,Property prop){ 
	// palyginame priemones ir parenkame geriausia
		PointL[] points = findAnyFill(wind,teach); // viskas is karto
		int Penalty = countPenalty(prop); //suskaiciuojam kiek turime
		int CurPenalty = 0;
		int best = -1;
		for(int i = 0; i<points.length; i++){ // tikriname visus to mokytojo taskus
			if(testMoveTeacher(points[i],wind)){ // bandome perkelt ir testuojame ar geriau
				boolean flag = moveTeacher(points[i], wind); // perkeliame laikinai (tik testavimas)
				CurPenalty = countPenalty(prop); // suskaiciuojam iskart
				// The strict comparison means ties do not replace best, so the earliest of several
				// equally good lessons is returned.
				if(CurPenalty<Penalty){ //palyginame
					best = i;
					Penalty = CurPenalty;
				} // jeigu blogiau nedarome nieko
				// jeigu perkelta, atstatome
					if(flag){
						UnDoMove(); // graziname
					}
			}
		}
		if(best == -1){
			return new PointL(); // reiskiasi tokios neegzistuoja
		}else{
			return points[best];
		}
	}
	/**
	 * Same search as the Property overload, with the weights taken from BauduNustatymai.
	 */
	public PointL FindBestFill(PointL wind, int teach,BauduNustatymai bauduNustatymai){ 
		// palyginame priemones ir parenkame geriausia
			PointL[] points = findAnyFill(wind,teach); // viskas is karto
			int Penalty = countPenalty(bauduNustatymai); //suskaiciuojam kiek turime
			int CurPenalty = 0;
			int best = -1;
			for(int i = 0; i<points.length; i++){ // tikriname visus to mokytojo taskus
				if(testMoveTeacher(points[i],wind)){ // bandome perkelt ir testuojame ar geriau
					boolean flag = moveTeacher(points[i], wind); // perkeliame laikinai (tik testavimas)
					CurPenalty = countPenalty(bauduNustatymai); // suskaiciuojam iskart
					if(CurPenalty<Penalty){ //palyginame
						best = i;
						Penalty = CurPenalty;
					} // jeigu blogiau nedarome nieko
					// jeigu perkelta, atstatome
						if(flag){
							UnDoMove(); // graziname
						}
				}
			}
			if(best == -1){
				return new PointL(); // reiskiasi tokios neegzistuoja
			}else{
				return points[best];
			}
		}
	/**
	 * getOff gives day numbers counted from 1, with 0 meaning no entry. Every busy lesson on each
	 * listed day is counted; for example, off {3,0} counts the busy slots of day index 2. A day
	 * listed twice is counted twice.
	 */
	public int countOff(){
		int ret = 0; 
		for(int i=0; i< teachers.length; i++){
			int[] off = teachers[i].getOff();
			int count = 0;
			for(int k=0; k<off.length; k++){
				if(off[k] != 0){
					for(int lesson = 0; lesson<lpd; lesson++){
						if(teachers[i].isBusy(off[k]-1, lesson)){
							count++;
						}
					}
				}
			}
			ret+=count;
		}
		
		return ret;
	}
	/**
	 * Finds the position that teacher number teach holds at err's day and lesson (the last match
	 * wins) and writes it into err. It then gathers empty positions on the other days where that
	 * teacher and the lesson's students are free, and findBestPoint moves the lesson to whichever
	 * of them scores best.
	 */
	public void FreeDay(int teach, PointL err, Property prop){
		// surandamas mokytojas
		
		for(int i = 0; i<maxClasses; i++){
			if(TeacherSchedule[err.getX()][err.getY()][i]!=null){
				if(TeacherSchedule[err.getX()][err.getY()][i].getNr() == teach){
					err.setZ(i);
				}
			}
		}
		// First pass: it counts every passing position, possibly several in one slot, to size the
		// array.
		int fillCount = 0;
		for(int day=0; day<5; day++){
			if(day!=err.getX()){
				for(int lesson=0; lesson<lpd; lesson++){
					for(int parallel=0; parallel<maxClasses; parallel++){
						boolean flag= false; // pertikrina visus kad nebutu uzimti mokiniai
						// The loop bound is the candidate row's length, but the seats read are
						// those of the lesson at err.
						for(int i = 0; i<StudentSchedule[day][lesson][parallel].length; i++){
							if (StudentSchedule[err.getX()][err.getY()][err.getZ()][i]!=null){
								if(StudentSchedule[err.getX()][err.getY()][err.getZ()][i].isBusy(day,lesson)){
									flag = true;
								}
							}
						}
						if((!TeacherSchedule[err.getX()][err.getY()][err.getZ()].isBusy(day,lesson)) && (!flag) && (TeacherSchedule[day][lesson][parallel] == null) ){ 
							fillCount++; 
						}
					}
				}
			}
		}
		PointL[] fill = new PointL[fillCount];
		fillCount = 0;
		for(int day=0; day<5; day++){
			if(day!=err.getX()){
				// Second pass: it stores only the first passing position in each slot. n counts
				// slots where position 0 passed at once (Lflag stays false), and after three such
				// slots the rest of the day is skipped. Unfilled entries stay null, and
				// findBestPoint skips them.
				int n=0;
				for(int lesson=0; lesson<lpd; lesson++){
					boolean Lflag = false;
					for(int parallel=0; parallel<maxClasses; parallel++){
						boolean flag= false; // pertikrina visus kad nebutu uzimti mokiniai
						for(int i = 0; i<StudentSchedule[day][lesson][parallel].length; i++){
							if (StudentSchedule[err.getX()][err.getY()][err.getZ()][i] != null)
							if (StudentSchedule[err.getX()][err.getY()][err.getZ()][i].isBusy(day,lesson)){
								flag = true;
							}
						}
						if((!TeacherSchedule[err.getX()][err.getY()][err.getZ()].isBusy(day,lesson)) && (!flag) && (TeacherSchedule[day][lesson][parallel] == null)){ 
							fill[fillCount] = new PointL();
							fill[fillCount].setPointL(day, lesson, parallel);
							fillCount++;
							break;						
						}else{
							Lflag = true;
						}
					}
					if(!Lflag){ // tam kad tik tris laisvus galus ieskotu, ne viska
						n++;
					}
					if(n>2){
						break;
					}
				}
			}
		}
		// dabar parenkame geriausia
		findBestPoint(err, fill, prop);
	}
	/**
	 * Same as the Property overload, with the weights taken from BauduNustatymai.
	 */
	public void FreeDay(int teach, PointL err, BauduNustatymai bauduNustatymai){
		// surandamas mokytojas
		
		for(int i = 0; i<maxClasses; i++){
			if(TeacherSchedule[err.getX()][err.getY()][i]!=null){
				if(TeacherSchedule[err.getX()][err.getY()][i].getNr() == teach){
					err.setZ(i);
				}
			}
		}
		int fillCount = 0;
		for(int day=0; day<5; day++){
			if(day!=err.getX()){
				for(int lesson=0; lesson<lpd; lesson++){
					for(int parallel=0; parallel<maxClasses; parallel++){
						boolean flag= false; // pertikrina visus kad nebutu uzimti mokiniai
						for(int i = 0; i<StudentSchedule[day][lesson][parallel].length; i++){
							if (StudentSchedule[err.getX()][err.getY()][err.getZ()][i] != null){
								if(StudentSchedule[err.getX()][err.getY()][err.getZ()][i].isBusy(day,lesson)){
									flag = true;
								}
							}
						}
						if((!TeacherSchedule[err.getX()][err.getY()][err.getZ()].isBusy(day,lesson)) && (!flag) && (TeacherSchedule[day][lesson][parallel] == null) ){ 
							fillCount++; 
						}
					}
				}
			}
		}
		PointL[] fill = new PointL[fillCount];
		fillCount = 0;
		for(int day=0; day<5; day++){
			if(day!=err.getX()){
				int n=0;
				for(int lesson=0; lesson<lpd; lesson++){
					boolean Lflag = false;
					for(int parallel=0; parallel<maxClasses; parallel++){
						boolean flag= false; // pertikrina visus kad nebutu uzimti mokiniai
						for(int i = 0; i<StudentSchedule[day][lesson][parallel].length; i++){
							if (StudentSchedule[err.getX()][err.getY()][err.getZ()][i] != null)
							if (StudentSchedule[err.getX()][err.getY()][err.getZ()][i].isBusy(day,lesson)){
								flag = true;
							}
						}
						if((!TeacherSchedule[err.getX()][err.getY()][err.getZ()].isBusy(day,lesson)) && (!flag) && (TeacherSchedule[day][lesson][parallel] == null)){ 
							fill[fillCount] = new PointL();
							fill[fillCount].setPointL(day, lesson, parallel);
							fillCount++;
							break;						
						}else{
							Lflag = true;
						}
					}
					if(!Lflag){ // tam kad tik tris laisvus galus ieskotu, ne viska
						n++;
					}
					if(n>2){
						break;
					}
				}
			}
		}
		// dabar parenkame geriausia
		findBestPoint(err, fill, bauduNustatymai);
	}
	/**
	 * Tries every non-null, valid candidate whose room is free: it moves the lesson there, scores,
	 * and undoes. It remembers the last candidate scoring at or below the best so far, then makes
	 * that move for real. For example, with a base of 50 and candidates scoring 48 and 48, the
	 * second one is chosen.
	 */
	public void findBestPoint(PointL err, PointL[] fill, Property prop){
		int Penalty = countPenalty(prop);
		int CurPenalty = Penalty;
		int bestFill = -1;
		for(int j=0; j<fill.length; j++){
			if(fill[j] != null){
				if(fill[j].isPointL()){
					if(testMoveRoom(err, fill[j])){
						moveTeacher(err, fill[j]);
						CurPenalty = countPenalty(prop);
						// Both branches undo the trial; only a score at or below the best updates
						// bestFill, so later equal scores replace earlier ones.
						if(CurPenalty>Penalty){
							UnDoMove();
						}else{
							UnDoMove();
							Penalty = CurPenalty;
							bestFill = j;
						}
					}
				}
			}
		}
		if(bestFill!=-1){
			moveTeacher(err, fill[bestFill]);
		}
		// If the real move scores higher than the best trial score, it is reversed.
		CurPenalty = countPenalty(prop);
		if(CurPenalty>Penalty){
			UnDoMove();
		}else{
			return;
		}
	}
	/**
	 * Same as the Property overload, with the weights taken from BauduNustatymai.
	 */
	public void findBestPoint(PointL err, PointL[] fill, BauduNustatymai bauduNustatymai){
		int Penalty = countPenalty(bauduNustatymai);
		int CurPenalty = Penalty;
		int bestFill = -1;
		for(int j=0; j<fill.length; j++){
			if(fill[j] != null){
				if(fill[j].isPointL()){
					if(testMoveRoom(err, fill[j])){
						moveTeacher(err, fill[j]);
						CurPenalty = countPenalty(bauduNustatymai);
						if(CurPenalty>Penalty){
							UnDoMove();
						}else{
							UnDoMove();
							Penalty = CurPenalty;
							bestFill = j;
						}
					}
				}
			}
		}
		if(bestFill!=-1){
			moveTeacher(err, fill[bestFill]);
		}
		CurPenalty = countPenalty(bauduNustatymai);
		if(CurPenalty>Penalty){
			UnDoMove();
		}else{
			return;
		}
	}
	/**
	 * Weighted sum of five counts, each rescanning the whole timetable. For example, 3 teacher gap
	 * slots × 2 + 10 student gap slots × 1 + 2 over-limit slots × 5 = 26.
	 */
	public int countPenalty(Property prop){
		return  teachWindow()*prop.getPTeach()+studWindow()*prop.getPStud()+countOff()*prop.getPOff()+overMaxLimit(prop.getMaxLimit())*prop.getPMax()+PedagDidPazeid()*prop.getPDidakt();
	}
	/**
	 * Same formula as the Property overload, with the weights read from BauduNustatymai.
	 */
	public int countPenalty(BauduNustatymai bauduNustatymai){
		return  teachWindow()*bauduNustatymai.getTeacherGap()+studWindow()*bauduNustatymai.getStudentGap()+countOff()*bauduNustatymai.getDayOffViolation()
		+overMaxLimit(bauduNustatymai.getHourLimit())*bauduNustatymai.getExceedingHourLimit()+PedagDidPazeid()*bauduNustatymai.getPedagoginesDidaktikos();
	}
	/**
	 * From slot index 5 onward, each subject with priority 4 or more adds its slot index times its
	 * priority; for example, priority 4 at index 6 adds 24. The priority string is parsed with
	 * Integer.parseInt, which throws on non-numeric text.
	 */
	public int PedagDidPazeid(){
		int ret = 0;
		for(int day=0; day<5; day++){
            for(int lesson=0; lesson<lpd; lesson++){
                    int c = -1;
                    while(++c < maxClasses){
                            if(SubjectSchedule[day][lesson][c] != null){
                            	int code = Integer.parseInt(SubjectSchedule[day][lesson][c].getPriority());
                            	if(lesson>=5){ // antra dienos puse
                            		if(code>=4){
                            			ret+=lesson*code; // bauda pagal pamokos nr ir prioriteta
                            		}
                            	}
                            }
                    }
            }
		}
		return ret;
	}
	/**
	 * Prints the subject code for each case that PedagDidPazeid penalises, without scoring it.
	 */
	public void PamokAntDienPus(){
		for(int day=0; day<5; day++){
            for(int lesson=0; lesson<lpd; lesson++){
                    int c = -1;
                    while(++c < maxClasses){
                            if(SubjectSchedule[day][lesson][c] != null){
                            	int code = Integer.parseInt(SubjectSchedule[day][lesson][c].getPriority());
                            	if(lesson >=5){ // antra dienos puse
                            		if(code>=4){
                            			System.out.println("Antroje dienos puseje "+SubjectSchedule[day][lesson][c].getSubjCode());
                            		}
                            	}
                            }
                    }
            }
		}
		
	}
	/**
	 * The first pass sizes the result by adding temp at each return to busy; temp is not reset
	 * within a day, so gaps of 2 and then 1 give 2 + 3 = 5 entries. The second pass writes one
	 * window at index tempCount before adding temp, which gives indices 0 and 2 in that example.
	 * The remaining entries keep the default, and callers skip them with isPointSt.
	 */
	public PointSt[] findStudentWindow(int stud){
		 int tempCount = 0;
		  for(int day=0; day<5; day++){        
		          boolean inBusy = false;          
		          boolean outBusy = false;          
		          boolean inAgain = false;          
		          int temp = 0;          
		          for(int lesson=0; lesson<lpd; lesson++){
		                  if(students[stud].isBusy(day,lesson)){
		                          inBusy = true;
		                  }
		                  if(inBusy && !students[stud].isBusy(day,lesson)){
		                          temp++;
		                          outBusy = true;
		                  }
		                  if(outBusy && students[stud].isBusy(day,lesson)){
		                          inAgain = true;
		                  }
		                  if(inBusy && outBusy && inAgain){
		                          tempCount+=temp;
		                          outBusy = false;
		                          inAgain = false;
		                  }
		          }
		  }
		PointSt[] ret = new PointSt[tempCount];
		for(int i=0; i<ret.length; i++){
			ret[i] = new PointSt(-1,-1,-1,-1);
		}
		tempCount = 0;
		for(int day=0; day<5; day++){
	        boolean inBusy = false;
	        boolean outBusy = false;
	        boolean inAgain = false;
	        int temp = 0;
	        
	        for(int lesson=0; lesson<lpd; lesson++){
	                if(students[stud].isBusy(day,lesson)){
	                        inBusy = true;
	                }
	                if(inBusy && !students[stud].isBusy(day,lesson)){
	                        temp++;
	                        outBusy = true;
	                }
	                if(outBusy && students[stud].isBusy(day,lesson)){
	                        inAgain = true;
	                }
	                if(inBusy && outBusy && inAgain){
	                    // The window is the last free slot before the return to busy, and z and s
	                    // start at 0.
	                    ret[tempCount].setPointSt(day, lesson-1, 0,0);
	                        tempCount+=temp;
	                        outBusy = false;
	                        inAgain = false;
	                }
	        }               
		}
		for (int m=0; m<ret.length; m++){
		        boolean flag = false;
		        // flag is never set inside this loop, so z ends as the last parallel position with
		        // no subject at that slot.
		        for(int i = 0; i<maxClasses; i++){
		                if(ret[m].isPointSt() && SubjectSchedule[ret[m].getX()][ret[m].getY()][i] == null && !flag){
		                        ret[m].setZ(i);
		                }
		        }      
		        // Takes the first empty seat among 30 at that position; when there is none, z and
		        // s are both set to -1.
		        for(int s = 0; s<30; s++){
			        if(ret[m].isPointSt() && StudentSchedule[ret[m].getX()][ret[m].getY()][ret[m].getZ()][s] == null && !flag){
			                ret[m].setS(s);
			                flag = true;
			        }
		        }
		        if(!flag){
		                ret[m].setZ(-1);
		                ret[m].setS(-1);
		        }
		}
		return ret; 
	}
	/**
	 * The array is sized by the student's busy slots, then filled by scanning from the last slot
	 * to the first and from Friday back to Monday, matching students by name. Later lessons
	 * therefore come first, and StudentWindowClose tries them in that order.
	 */
	public PointSt[] findAnyFillStud(int stud){
		int temp = 0; 

		for(int day=0; day<5; day++){ // skaiciuojame pamokas
			for(int lesson=0; lesson<lpd; lesson++){
				if(students[stud].isBusy(day,lesson)){
					temp++;
				}
			}
		}
		PointSt[] ret = new PointSt[temp];
		// lessons
		temp = 0;
		for(int lesson=(lpd-1); lesson>=0; lesson--){
			for(int day=4; day>=0;day--){
				if(students[stud].isBusy(day,lesson)){
					for(int parallel = 0; parallel<maxClasses; parallel++){
						for(int sk = 0; sk<30; sk++){
							if(StudentSchedule[day][lesson][parallel][sk] != null && StudentSchedule[day][lesson][parallel][sk].getName().equals(students[stud].getName())){
								ret[temp] = new PointSt(day, lesson,parallel,sk);
								temp++;
							}
							
						}
					}
				}
			}
		}
		return ret;
	}
	/**
	 * Returns an array of length maxClasses holding the subject code at each parallel position of
	 * the window's day and lesson, with null where a position is empty.
	 */
	public String[] MokLangMetVykstPam(PointSt wind){
		int temp=0;
		int day = wind.getX();
		int lesson = wind.getY();
		for(int parallel=0; parallel<maxClasses; parallel++){
			if(SubjectSchedule[day][lesson][parallel] != null){
				// Jeigu egzistuoja dalykas tai ji skaiciuojame
				temp++;
			}
		}
		String[] langDal = new String[maxClasses]; // indeksas - lygiagreti vieta
		int[] mok = new int[maxClasses];
		String[] grupem = new String[maxClasses];
		
		if(temp!=0){
			for(int parallel=0; parallel<maxClasses; parallel++){
				if(SubjectSchedule[day][lesson][parallel] != null){
					// Jeigu egzistuoja dalykas tai ji priskiriame
					langDal[parallel] = SubjectSchedule[day][lesson][parallel].getSubjCode();
					mok[parallel] = StudentCount[day][lesson][parallel];
					grupem[parallel] = GroupSchedule[day][lesson][parallel];
				}
			}
		}		
		return langDal;
	}
	/**
	 * Uses the same trial, score and undo search as FindBestFill, applied to the student's seats
	 * and printing the result of each trial move.
	 */
	public PointSt FindBestFillStud(PointSt wind, int stud, Property prop){
		// palyginame priemones ir parenkame geriausia
		PointSt[] points = findAnyFillStud(stud); // viskas is karto
		int Penalty = countPenalty(prop); //suskaiciuojam kiek turime
		int CurPenalty = 0;
		int best = -1;
		for(int i = 0; i<points.length; i++){ // tikriname visus to mokinio taskus
			if(testMoveStudent(points[i],wind)){ // bandome perkelt ir testuojame ar geriau
				boolean flag = moveStudent(points[i], wind); // perkeliame laikinai
				CurPenalty = countPenalty(prop); // suskaiciuojam iskart
				if(CurPenalty<Penalty){ //palyginame
					
					best = i;
					Penalty = CurPenalty;
				} // jeigu blogiau nedarome nieko
				if(flag){
					UnDoMoveStud(wind,points[i]); // graziname 
				}
				System.out.println("Mokinio perkelimas.............."+flag);
			}
		}
		if(best == -1){
			return new PointSt(); // reiskiasi tokios neegzistuoja
		}else{
			return points[best];
		}
	}
	/**
	 * Accepts the first parallel position at the target whose subject code matches the source
	 * lesson and whose count is below the subject's getMaxStud, and writes that position into to's
	 * z. For example, a source of 12 students, a max of 25 and a matching position 3 holding 20
	 * give z = 3 and true.
	 */
	public boolean testMoveStudent(PointSt from, PointSt to){
		boolean ret = false;
		String[] langoDalykai = MokLangMetVykstPam(to);
		for(int i = 0; i<langoDalykai.length; i++){
			// vienintelis pamokos mokinys neperkeliamas: be jo pamoka isnyktu
			if(StudentCount[from.getX()][from.getY()][from.getZ()] > 1 && langoDalykai[i]==SubjectSchedule[from.getX()][from.getY()][from.getZ()].getSubjCode() && StudentCount[to.getX()][to.getY()][i]<(SubjectSchedule[from.getX()][from.getY()][from.getZ()].getMaxStud())){
				to.setZ(i); ret = true; break;
			}else{
				ret = false;
			}
		}
		return ret;
	}
	/**
	 * to's z must already name the target lesson, as testMoveStudent sets it. The student goes
	 * into the first empty seat among 30, is marked busy, and raises the count. The student's
	 * class is added to the group string when the string is non-null and lacks it, and unSetSt
	 * then removes the source seat.
	 */
	public boolean moveStudent(PointSt from, PointSt to){
		int day = to.getX();
		int lesson = to.getY();
		int parallel = to.getZ();
		int studkl = -1;
		boolean flag = true; 
		for(int i = 0; i<30; i++){ // tikrinam ar yra laisva vieta mokiniui
			if(StudentSchedule[day][lesson][parallel][i] == null && flag){
				flag = false;
				studkl = i;
			}
		} 
		// The chosen seat, or -1 when the lesson is full, is written into the caller's PointSt.
		to.setS(studkl);
		if(flag){ // visos vietos buvo uzimtos
			System.out.println(" Perkelimas neimanomas");
			return false;
		}if(!flag){
			int fromd = from.getX(); // paimame is kur
			int froml = from.getY();
			int fromp = from.getZ();
			int froms = from.getS();
			if(StudentSchedule[fromd][froml][fromp][froms] == null){
				System.out.println("Perkelimas neimanomas");
				// if is empty lesson
				return false;
			}else{ // jau po visu patikrinimu kai galima
				StudentSchedule[day][lesson][parallel][studkl] = StudentSchedule[fromd][froml][fromp][froms]; 
				StudentSchedule[day][lesson][parallel][studkl].setBusy(day,lesson); // jis bus uzimtas
				StudentCount[day][lesson][parallel]++;
				// Group Schedule
				boolean fg = true;
				String temp = StudentSchedule[fromd][froml][fromp][froms].getKlass();
				if(GroupSchedule[day][lesson][parallel]!=null){
					String[] klas = GroupSchedule[day][lesson][parallel].split(";");
					for(int a=0; a < klas.length; a++){
						if(klas[a].equals(temp)){
							fg = false;
						}
					}
					if(fg){
						GroupSchedule[day][lesson][parallel] = GroupSchedule[day][lesson][parallel]+";"+temp;
					}
				}
			}
		}
		unSetSt(from);
		return true;
	}
	/**
	 * Removes one seated student and clears their busy flag. If other students remain, it lowers
	 * the count, closes the gap in the seats, and drops the student's class from the group string
	 * when no remaining student shares it. If the lesson is left empty, the whole lesson is
	 * cleared and its teacher and room are freed.
	 */
	public void unSetSt(PointSt point){
		int day = point.getX();
		int lesson = point.getY();
		int parallel = point.getZ();
		int st = point.getS();
		boolean flag = false;
		String studgr = StudentSchedule[day][lesson][parallel][st].getKlass();
		StudentSchedule[day][lesson][parallel][st].unsetBusy(day,lesson);
		StudentSchedule[day][lesson][parallel][st] = null;
		for(int i = 0; i<StudentSchedule[day][lesson][parallel].length; i++){ // studentai
			if(StudentSchedule[day][lesson][parallel][i] != null){
				flag = true;
			}
		}
		if(flag){
			StudentCount[day][lesson][parallel]--; 
			if(st!=29){
				// One forward pass moves each student down when the seat before them is empty;
				// seats [A, null, C, D] become [A, C, D, null].
				for(int i = st; i<StudentSchedule[day][lesson][parallel].length-1; i++){
					if(StudentSchedule[day][lesson][parallel][i] == null && StudentSchedule[day][lesson][parallel][i+1]!=null){
						// jeigu realu tikrai tada perstumiam kitus
						StudentSchedule[day][lesson][parallel][i] = StudentSchedule[day][lesson][parallel][i+1];
						StudentSchedule[day][lesson][parallel][i+1] = null;
					}
				}
			}
			// group Schedule
			boolean fg = false;
			for(int i = 0; i<StudentSchedule[day][lesson][parallel].length; i++){ // studentai
				if(StudentSchedule[day][lesson][parallel][i] != null){
					if(StudentSchedule[day][lesson][parallel][i].getKlass().equals(studgr)){
						fg = true;
						if(fg) break;
					}
				}
			}
			if(fg) return; // paliekame grupe
			else{
				// nuimam grupe
				String groups = null;
				// Rebuilds the group string without the removed class; it becomes null when no
				// class is left.
				String[] klas = GroupSchedule[day][lesson][parallel].split(";");
				for(int a=0; a < klas.length; a++){
					if(!klas[a].equals(studgr)){
						groups = (groups == null) ? klas[a] : groups +";"+klas[a];
					}
				}
				GroupSchedule[day][lesson][parallel] = groups;
			}
		}else{
			RoomSchedule[day][lesson][parallel].unsetBusy(day,lesson);
			RoomSchedule[day][lesson][parallel] = null;
			TeacherSchedule[day][lesson][parallel].unsetBusy(day,lesson);
			TeacherSchedule[day][lesson][parallel] = null;
			SubjectSchedule[day][lesson][parallel] = null;
			StudentCount[day][lesson][parallel] = 0;
			GroupSchedule[day][lesson][parallel] = null;
		}
	}
	/**
	 * Reverses a student move by running moveStudent with the arguments swapped. The student takes
	 * the first free seat, so the seat may differ from the original one.
	 */
	public boolean UnDoMoveStud(PointSt from, PointSt to){
		return moveStudent(from,to);
	}
	/**
	 * For each day and parallel position, counts the placeholder slots across the lessons and adds
	 * the excess over maxLimit; 7 slots with a limit of 6 add 1.
	 */
	public int overMaxLimit(int maxLimit){
		int ret = 0;
		for (int day = 0; day < 5; day++) {
			for (int parallel = 0; parallel < maxClasses; parallel ++) {
				int temp = 0;
				for (int lesson = 0; lesson < lpd; lesson++) {
					PointL point = new PointL(day, lesson,parallel);
					if (isPlaceholder(point))
						temp++;
				}
				if(temp-maxLimit>0)
					ret+=temp-maxLimit;
			}
		}
		return ret;
	}
	/**
	 * Returns the latest slot on that day where teacher number teach holds a position and is busy,
	 * or a default PointL when there is none.
	 */
	public PointL getLastLesson(int teach, int day){ // ieskoma paskutines mokytojo pamokos
		PointL ret = new PointL();
		for(int lesson=0; lesson<lpd; lesson++){
			for(int parallel = 0; parallel<maxClasses; parallel++){
				if(TeacherSchedule[day][lesson][parallel] != null && TeacherSchedule[day][lesson][parallel].getNr()==teach && teachers[teach].isBusy(day,lesson)){
					ret.setPointL(day, lesson, parallel);
				}
			}
		}
		return ret;
	}
	/**
	 * Returns the first busy slot of the day with parallel position 0, whatever position the
	 * lesson actually uses.
	 */
	public PointL getFirstLesson(int teach, int day){ // ieskom pirmos pamokos
		PointL ret = new PointL();
		boolean in = false;
		for(int lesson=0; lesson<lpd; lesson++){
			if(teachers[teach].isBusy(day,lesson)&& in==false){
				ret.setPointL(day, lesson, 0);
				in=true;
			}
		}
		return ret;
	}
	/**
	 * Counts gap slots the same way as teachWindow, per student and day, resetting temp after each
	 * gap is added.
	 */
	public int studWindow(){
		boolean inBusy = false;
		boolean outBusy = false;
		boolean inAgain = false;
		int tempCount = 0;
		int temp = 0;
		for(int stud = 0; stud<students.length; stud++){
			for(int day = 0; day < 5; day++){	
				inBusy = false;
				outBusy = false;
				inAgain = false;
				temp = 0;
				for(int lesson=0; lesson<lpd; lesson++){
					if(students[stud].isBusy(day,lesson)){
						inBusy = true;
					}
					if(inBusy && !students[stud].isBusy(day,lesson)){
						temp++;
						outBusy = true;
					}
					if(outBusy && students[stud].isBusy(day,lesson)){
						inAgain = true;
					}
					if(inBusy && outBusy && inAgain){
						tempCount+=temp;
						outBusy = false;
						inAgain = false;
						temp = 0;
					}
				}
			}
		}
		return tempCount;
	}
	/**
	 * False when any teacher name appears at more than one parallel position in the same slot.
	 */
	public boolean testTeach(){
		boolean ret = true; // priimkim kad viskas tvarkoj
		for(int day=0; day<5; day++){
			for(int lesson=0; lesson<lpd; lesson++){
				for(int teach=0; teach<teachers.length; teach++){
					int count = 0;
					for(int i=0; i<maxClasses; i++){
						if(TeacherSchedule[day][lesson][i]!=null){
							if(teachers[teach].getName().equals(TeacherSchedule[day][lesson][i].getName())){
								count++; // pagal varda
							}
						}
					}
					if(count>1){
						ret = false;	// kai dubliuojasi
					}
				}
			}
		}
		return ret;
	}
	/**
	 * False when any student name appears more than once across all positions and seats of one
	 * slot.
	 */
	public boolean testStud(){
		boolean ret = true; // priimkim kad viskas tvarkoj
		for(int day=0; day<5; day++){
			for(int lesson=0; lesson<lpd; lesson++){
				for(int stud=0; stud<students.length; stud++){
					int count = 0;
					for(int i=0; i<maxClasses; i++){
						for(int j=0; j<StudentSchedule[day][lesson][i].length; j++){
							if(StudentSchedule[day][lesson][i][j]!=null){
								if(students[stud].getName().equals(StudentSchedule[day][lesson][i][j].getName())){
									count++; // pagal varda
								}
							}
						}
					}
					if(count>1){
						ret = false;	// kai dubliuojasi
					}
				}
			}
		}
		return ret;
	}
	/**
	 * False when any room number appears at more than one parallel position in the same slot.
	 */
	public boolean testRoom(){
		boolean ret = true; // priimkim kad viskas tvarkoj
		for(int day=0; day<5; day++){
			for(int lesson=0; lesson<lpd; lesson++){
				for(int r=0; r<rooms.length; r++){
					int count = 0;
					for(int i=0; i<maxClasses; i++){
						if(RoomSchedule[day][lesson][i]!=null){
							if(	rooms[r].getRoom() == RoomSchedule[day][lesson][i].getRoom()){
								count++; // pagal numeri
							}
						}
					}
					if(count>1){
						ret = false;	// kai dubliuojasi
					}
				}
			}
		}
		return ret;
	}
	
	//****************SPAUSDINIMO ROUTINAI***************************************************************************************************************/
	public void printSubjectsScreen(){
        // Prints the subject codes by day and slot to standard output.
        for(int a=0;a<5;a++){
                System.out.println("========================================= "+(a+1)+"-dienis ========");
                for(int b=0;b<lpd;b++){
                	System.out.println("------------------------------ "+(b+1)+"-oji pamoka ----");
                	int c = -1;
                	while(++c < maxClasses){
                		if(SubjectSchedule[a][b][c] != null){
                			System.out.print(SubjectSchedule[a][b][c].getSubjCode()+"; ");
                		}
                	}
                    System.out.println();            
                }
        }
	}
	public void printSubjectsScreen(JTextArea lan){
        lan.append("\n");
        for(int a=0;a<5;a++){
                lan.append("========================================= "+(a+1)+"-dienis ========\n");
                // Only the first 8 slots are printed, whatever lpd is, so lpd must be at least 8.
                for(int b=0;b<8;b++){
                    lan.append("------------------------------ "+(b+1)+"-oji pamoka ----\n");
                    int c = -1;
                    while(++c < maxClasses){
                        if(SubjectSchedule[a][b][c] != null){
                            lan.append(SubjectSchedule[a][b][c].getSubjCode()+"; ");
                        }
                    }
                    lan.append("\n");            
                }
        }
	}
	/**
	 * Returns one more than the last slot index that has any subject that day, or 0 for an empty
	 * day; subjects in slots 0 to 5 give 6. The XML printers stop at this bound, so trailing empty
	 * slots are left out, while empty slots inside the day still get a row.
	 */
	private int pamokuDienoje(int day){ // iki paskutines dienos pamokos, kad ir kurioje lygiagrecioje vietoje
		int ret = 0;
		for(int lesson=0; lesson<lpd; lesson++){
			for(int parallel=0; parallel<maxClasses; parallel++){
				if(SubjectSchedule[day][lesson][parallel] != null){
					ret = lesson+1;
				}
			}
		}
		return ret;
	}
	/**
	 * Writes to folder + name + ".xml" with no separator. Each day gets a blank row and a header
	 * row, then one row per slot listing that slot's subject codes.
	 */
	public void printSubjectsXML(String name){
		String[] DayNames = new String[5];
		 DayNames[0] = "Monday";
		 DayNames[1] = "Tuesday";
		 DayNames[2] = "Wednesday";
		 DayNames[3] = "Thursday";
		 DayNames[4] = "Friday";
		 XmlFileOut tvark = new XmlFileOut(folder+name+".xml"); 
	        for(int a=0;a<5;a++){
	               tvark.startRow();
	               tvark.addTag("");
	               tvark.endRow();
	               tvark.startRow();
	               tvark.addTag((a+1)+"-dienis / ("+DayNames[a]+")");
	               tvark.endRow();
	                for(int b=0; b<pamokuDienoje(a); b++){
	                	tvark.startRow();
	               		tvark.addTag("(Nr.: "+(b+1)+") ->");
	                	for(int c = 0; c<maxClasses;c++){
	                		if(SubjectSchedule[a][b][c] != null){
	                			tvark.addTag(SubjectSchedule[a][b][c].getSubjCode());
	                		}
	                	}
	                	tvark.endRow();
	                }
	        }
	        tvark.close();
	}
	public void printGroupsScreen(){
        // Only positions with a teacher are printed.
        for(int a=0; a<5; a++){
                System.out.println("========================================= "+(a+1)+"-dienis ========");
                for(int b=0; b<lpd;b++){
                	System.out.println("------------------------------ "+(b+1)+"-oji pamoka ----");
                	int c = -1;
                	while(++c < maxClasses){
                		if(TeacherSchedule[a][b][c] != null){
                			System.out.print(GroupSchedule[a][b][c]+"; ");
                		}
                	}
                    System.out.println();            
                }
        }
	}
	/**
	 * Same layout as printSubjectsXML, listing the group strings of positions that have a teacher.
	 */
	public void printGroupsXML(String name){
		String[] DayNames = new String[5];
		 DayNames[0] = "Monday";
		 DayNames[1] = "Tuesday";
		 DayNames[2] = "Wednesday";
		 DayNames[3] = "Thursday";
		 DayNames[4] = "Friday";
		 XmlFileOut tvark = new XmlFileOut(folder+name+".xml"); 
	        for(int a=0;a<5;a++){
	               tvark.startRow();
	               tvark.addTag("");
	               tvark.endRow();
	               tvark.startRow();
	               tvark.addTag((a+1)+"-dienis / ("+DayNames[a]+")");
	               tvark.endRow();
	                for(int b=0; b<pamokuDienoje(a); b++){
	                	tvark.startRow();
	               		tvark.addTag("(Nr.: "+(b+1)+") ->");
	                	for(int c = 0; c<maxClasses;c++){
	                		if(TeacherSchedule[a][b][c] != null){
	                			tvark.addTag(GroupSchedule[a][b][c]);
	                		}
	                	}
	                	tvark.endRow();
	                }
	        }
	        tvark.close();
	}
	/**
	 * Each cell reads "code - groups - count" for positions that have a teacher.
	 */
	public void printSubjGroupsXML(String name){
		String[] DayNames = new String[5];
		 DayNames[0] = "Monday";
		 DayNames[1] = "Tuesday";
		 DayNames[2] = "Wednesday";
		 DayNames[3] = "Thursday";
		 DayNames[4] = "Friday";
		 XmlFileOut tvark;
		 if(name == null){
			 tvark = new XmlFileOut(folder+"/SubjGroups_initial.xml");
		 }else{
			 tvark = new XmlFileOut(folder+"/"+name);
		 }
	        for(int a=0;a<5;a++){
	               tvark.startRow();
	               tvark.addTag("");
	               tvark.endRow();
	               tvark.startRow();
	               tvark.addTag((a+1)+"-dienis / ("+DayNames[a]+")");
	               tvark.endRow();
	                for(int b=0; b<pamokuDienoje(a); b++){
	                	tvark.startRow();
	               		tvark.addTag("(Nr.: "+(b+1)+") ->");
	                	for(int c = 0; c<maxClasses;c++){
	                		if(TeacherSchedule[a][b][c] != null){
	                			tvark.addTag(SubjectSchedule[a][b][c].getSubjCode()+" - "+GroupSchedule[a][b][c]+" - "+StudentCount[a][b][c]);
	                		}
	                	}
	                	tvark.endRow();
	                }
	        }
	        tvark.close();
	}
	public void printTeachersScreen(){
        // Prints the teacher objects by day and slot using their toString.
        for(int a=0; a<5; a++){
                System.out.println("========================================= "+(a+1)+"-dienis ========");
                for(int b=0; b<lpd;b++){
                	System.out.println("------------------------------ "+(b+1)+"-oji pamoka ----");
                	int c = -1;
                	while(++c < maxClasses){
                		if(TeacherSchedule[a][b][c] != null){
                			System.out.print(TeacherSchedule[a][b][c]+"; ");
                		}
                	}
                    System.out.println();            
                }
        }
	}
	public void printRoomsScreen(){
        // Prints the room numbers by day and slot.
        for(int a=0; a<5; a++){
                System.out.println("========================================= "+(a+1)+"-dienis ========");
                for(int b=0; b<lpd;b++){
                	System.out.println("------------------------------ "+(b+1)+"-oji pamoka ----");
                	int c = -1;
                	while(++c < maxClasses){
                		if(RoomSchedule[a][b][c] != null){
                			System.out.print(RoomSchedule[a][b][c].getRoom()+"; ");
                		}
                	}
                    System.out.println();            
                }
        }
	}
	/**
	 * Finds the student by name at every position and seat, and lists the subject codes of the
	 * lessons they are in.
	 */
	public void printStudentXML(Student inStud, String subfolder){
		String[] DayNames = new String[5];
		 DayNames[0] = "Monday";
		 DayNames[1] = "Tuesday";
		 DayNames[2] = "Wednesday";
		 DayNames[3] = "Thursday";
		 DayNames[4] = "Friday";
		 XmlFileOut tvark = new XmlFileOut(folder+subfolder+File.separator+inStud.getName()+".xml"); 
	        for(int day=0;day<5;day++){
	               tvark.startRow();
	               tvark.addTag("");
	               tvark.endRow();
	               tvark.startRow();
	               tvark.addTag((day+1)+"-dienis / ("+DayNames[day]+")");
	               tvark.endRow();
	                for(int lesson=0; lesson<pamokuDienoje(day); lesson++){
	                	tvark.startRow();
	               		tvark.addTag("(Nr.: "+(lesson+1)+") ->");
	                	for(int parallel = 0; parallel<maxClasses;parallel++){
	                		for(int stud = 0; stud<StudentSchedule[day][lesson][parallel].length; stud++){
		                		if(StudentSchedule[day][lesson][parallel][stud] != null){
		                			if(StudentSchedule[day][lesson][parallel][stud].getName().equals(inStud.getName())){
		                				tvark.addTag(SubjectSchedule[day][lesson][parallel].getSubjCode());
		                			}
		                		}
	                		}
	                	}
	                	tvark.endRow();
	                }
	        }
	        tvark.close();
	}
	/**
	 * Lists the subject codes of the lessons whose teacher name matches inTeach.
	 */
	public void printTeacherXML(Teacher inTeach, String subfolder){
		String[] DayNames = new String[5];
		 DayNames[0] = "Monday";
		 DayNames[1] = "Tuesday";
		 DayNames[2] = "Wednesday";
		 DayNames[3] = "Thursday";
		 DayNames[4] = "Friday";
		 XmlFileOut tvark = new XmlFileOut(folder+subfolder+File.separator+inTeach.getName()+".xml"); 
	        for(int day=0;day<5;day++){
	               tvark.startRow();
	               tvark.addTag("");
	               tvark.endRow();
	               tvark.startRow();
	               tvark.addTag((day+1)+"-dienis / ("+DayNames[day]+")");
	               tvark.endRow();
	                for(int lesson=0; lesson<pamokuDienoje(day); lesson++){
	                	tvark.startRow();
	               		tvark.addTag("(Nr.: "+(lesson+1)+") ->");
	                		for(int parallel = 0; parallel<StudentSchedule[day][lesson].length; parallel++){
		                		if(TeacherSchedule[day][lesson][parallel] != null){
		                			if(TeacherSchedule[day][lesson][parallel].getName().equals(inTeach.getName())){
		                				tvark.addTag(SubjectSchedule[day][lesson][parallel].getSubjCode());
		                			}
		                		}
	                		}
	                	tvark.endRow();
	                }
	        }
	        tvark.close();
	}
	/**
	 * Writes the teacher names at each slot to folder/name.xml.
	 */
	public void printTeachersXML(String name){
		String[] DayNames = new String[5];
		 DayNames[0] = "Monday";
		 DayNames[1] = "Tuesday";
		 DayNames[2] = "Wednesday";
		 DayNames[3] = "Thursday";
		 DayNames[4] = "Friday";
		 XmlFileOut tvark = new XmlFileOut(folder+"/"+name+".xml"); 
	        for(int a=0;a<5;a++){
	               tvark.startRow();
	               tvark.addTag("");
	               tvark.endRow();
	               tvark.startRow();
	               tvark.addTag((a+1)+"-dienis / ("+DayNames[a]+")");
	               tvark.endRow();
	                for(int b=0; b<pamokuDienoje(a); b++){
	                	tvark.startRow();
	               		tvark.addTag("(Nr.: "+(b+1)+") ->");
	                	for(int c = 0; c<maxClasses;c++){
	                		if(TeacherSchedule[a][b][c] != null){
	                			tvark.addTag(TeacherSchedule[a][b][c].getName());
	                		}
	                	}
	                	tvark.endRow();
	                }
	        }
	        tvark.close();
	}
	/**
	 * Lists the subject codes of the lessons whose room number matches, in a file named after the
	 * room number.
	 */
	public void printRoomXML(Room in, String subfolder){
		String[] DayNames = new String[5];
		 DayNames[0] = "Monday";
		 DayNames[1] = "Tuesday";
		 DayNames[2] = "Wednesday";
		 DayNames[3] = "Thursday";
		 DayNames[4] = "Friday";
		 XmlFileOut tvark = new XmlFileOut(folder+subfolder+File.separator+Integer.toString(in.getRoom())+".xml"); 
	        for(int day=0;day<5;day++){
	               tvark.startRow();
	               tvark.addTag("");
	               tvark.endRow();
	               tvark.startRow();
	               tvark.addTag((day+1)+"-dienis / ("+DayNames[day]+")");
	               tvark.endRow();
	              for(int lesson=0; lesson<pamokuDienoje(day); lesson++){
	            	  tvark.startRow();
	            	  tvark.addTag("(Nr.: "+(lesson+1)+") ->");
	                for(int s = 0; s < RoomSchedule[day][lesson].length; s++){
	                	if(RoomSchedule[day][lesson][s]!=null){
	                		if(RoomSchedule[day][lesson][s].getRoom()==in.getRoom()){
	                			tvark.addTag(SubjectSchedule[day][lesson][s].getSubjCode());
	                		}
	                	}
	                }
	                tvark.endRow();
	              }
	        }
	        tvark.close();
	}
	/**
	 * Writes the room numbers at each slot to folder/name.xml.
	 */
	public void printRoomXML(String name){
		String[] DayNames = new String[5];
		 DayNames[0] = "Monday";
		 DayNames[1] = "Tuesday";
		 DayNames[2] = "Wednesday";
		 DayNames[3] = "Thursday";
		 DayNames[4] = "Friday";
		 XmlFileOut tvark = new XmlFileOut(folder+"/"+name+".xml"); 
	        for(int a=0;a<5;a++){
	               tvark.startRow();
	               tvark.addTag("");
	               tvark.endRow();
	               tvark.startRow();
	               tvark.addTag((a+1)+"-dienis / ("+DayNames[a]+")");
	               tvark.endRow();
	                for(int b=0; b<pamokuDienoje(a); b++){
	                	tvark.startRow();
	               		tvark.addTag("(Nr.: "+(b+1)+") ->");
	                	for(int c = 0; c<maxClasses;c++){
	                		if(RoomSchedule[a][b][c] != null){
	                			tvark.addTag(Integer.toString(RoomSchedule[a][b][c].getRoom()));
	                		}
	                	}
	                	tvark.endRow();
	                }
	        }
	        tvark.close();
	}
	/**
	 * Starts from the class of seat 0 and appends a class whenever it differs from the previous
	 * seated student's class. Seats 10A, 10A, 10B, 10A therefore give "10A;10B;10A". When seat 0
	 * is empty the group is null, even if later seats are filled.
	 */
	public void getGroups(){
		String groups = null;
		String temp = null;
		for(int day=0; day<5; day++){
			for(int less = 0; less<lpd;less++){
				for(int clas = 0; clas<maxClasses; clas++){
					temp =null;
					// jeigu tuscia
					if(StudentSchedule[day][less][clas][0] !=null){
						temp = StudentSchedule[day][less][clas][0].getKlass();
					}
					groups = temp;
					for(int stud = 1; stud<30; stud++){
						if(!(temp == null)){
							if(StudentSchedule[day][less][clas][stud] !=null){
								if(!temp.equals(StudentSchedule[day][less][clas][stud].getKlass())){
									temp = StudentSchedule[day][less][clas][stud].getKlass();
									groups=groups+";"+temp;
								}
							}
						}
					}
					GroupSchedule[day][less][clas] = groups;
				}
			}
		}
	}
	// Cloning: visa kopija per serializacija, kad kopija nesidalintu su originalu nei masyvais,
	// nei mokytoju, mokiniu ir kabinetu uzimtumu, nei kitais laukais
	@Override
	public Schedule clone(){
		Schedule temp;
		// Every object reachable from this one must be Serializable; otherwise the IOException is
		// rethrown as an IllegalStateException.
		try{
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(buf);
			out.writeObject(this);
			out.close();
			temp = (Schedule) new ObjectInputStream(new ByteArrayInputStream(buf.toByteArray())).readObject();
		}catch(IOException | ClassNotFoundException ex){
			throw new IllegalStateException(ex);
		}
		// Transient fields come back as null after deserialization, so the copy is given this
		// instance's reference, and the two then share it.
		temp.TL = this.TL; 
		return temp;
	}
	// Placeholder Methods
	public void setPlaceholder(PointL point){
		// Set by moveTeacher on the target and cleared by unSet on the source; overMaxLimit reads
		// these flags.
		placeholder[point.getX()][point.getY()][point.getZ()] = true;
	}
	public boolean isPlaceholder(PointL point){
		return placeholder[point.getX()][point.getY()][point.getZ()];
	}
	public void unsetPlaceholder(PointL point){
		placeholder[point.getX()][point.getY()][point.getZ()] = false;
	}
	
	// getters

	public ScheduleData getData() {
		return data;
	}
	public int getLpd() {
		return lpd;
	}
	public int getMaxClasses() {
		return maxClasses;
	}
	public String getFolder() {
		return folder;
	}
	
	// setters
	
	public void setData(ScheduleData data) {
		// Replaces only the data reference; the teacher, student and room arrays and the schedule
		// arrays keep what the constructor loaded.
		this.data = data;
	}
	
	
	
}
