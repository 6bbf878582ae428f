/*
 * Improves a school timetable with a simulated-annealing search that runs entirely inside the SA1
 * constructor. It saves the starting Schedule to initial.ser and closes student windows. It then
 * walks over the teachers again and again, trying to fill one teacher window and to move one
 * lesson off a requested day off, scoring each attempt with countPenalty and keeping or undoing
 * it. Accepted states are cloned into best and written to best.ser, while the schedule matching
 * the lowest penalty seen at the logging checkpoints goes to bestPagalbinis.ser. After the loop
 * the lower of the two is reloaded, student windows are closed again and the score is stored in
 * the shared Property. In SA mode pares_SA then writes summaries and per-student, teacher and room
 * XML; pares_bayes is the Bayes-mode counterpart, fed through setBest.
 */
package dordatec.methods;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Random;

import javax.swing.JTextArea;

import dordatec.PointL;
import dordatec.Property;
import dordatec.Schedule;
import dordatec.ScheduleData;
import dordatec.Teacher;
import dordatec.XmlFileOut;

public class SA1 {

    /**
     * A clone of the starting schedule, taken before any student-window closing and reloaded from
     * initial.ser before summaries, so its figures describe the untouched timetable.
     */
    private Schedule initial;
    /**
     * current is the start schedule itself, not a copy, so every move, undo and window close made
     * here also changes the object the caller passed in.
     */
    private Schedule current;
    /**
     * Holds the schedule that matched the lowest Penalty seen at the SA checkpoints; the final
     * comparison reads its file copy, not this reference.
     */
    private Schedule bestPagalbinis;
    /**
     * Replaced by a clone on every accepted move, better or worse, so best follows the search
     * rather than only its minimum.
     */
    private Schedule best;
    private ScheduleData data;

    private XmlFileOut analize;
    private XmlFileOut summary;
    private Teacher[] teachers;
    private Property prop;

    /**
     * These weights and MaxLimit start at these defaults, but the main constructor overwrites all
     * five from prop; in this class the weights are only echoed into summaries, while scores come
     * from countPenalty(prop).
     */
    private int PStud = 5;
    private int PTeach = 8;
    private int POff = 10;
    private int PMax = 5;

    /**
     * Passed to overMaxLimit when the summaries compare initial and best.
     */
    private int MaxLimit = 11;
    /**
     * The final best's penalty before its last student-window close, kept so the summary can
     * report both stages.
     */
    private int pen;
    
    /**
     * Latest acceptance chance; it is recomputed before every acceptance test, so the starting 0.5
     * is never used by those tests.
     */
    private double prob = 0.5;

    public SA1(Schedule start, Property prop, JTextArea textArea) {
        this.prop = prop;
        this.PTeach = prop.getPTeach();
        this.PStud = prop.getPStud();
        this.POff = prop.getPOff();
        this.PMax = prop.getPMax();
        
        this.MaxLimit = prop.getMaxLimit();
        
        // A value of 0 selects SA mode, and any other value is treated as Bayes mode. In Bayes
        // mode analize is never created, so printXML(int,int) and pares_SA run only when method_on
        // is 0, as every call here does.
        int method_on = prop.getBayes_on();
        

        if (method_on == 0){ //if SA
            analize = new XmlFileOut(start.getFolder() + "/Analise_SA.xml");
            summary = new XmlFileOut(start.getFolder() + "/Summary_SA.xml");
        } else{ //if Bayes
            summary = new XmlFileOut(start.getFolder() + "/Summary_Bayes.xml");
        }
        
        System.out.println();
        System.out.println("Starting Optimization Process... ");
        textArea.append("Starting Optimization Process...  \n");
        
        data = start.getData();
        teachers = data.getTeachers();
        // The clone is serialized before StudentWindowClose runs on start, so initial.ser keeps
        // the timetable as it came in, even though current aliases start.
        initial = start.clone();
            
            serialize(initial, initial.getFolder() + "/initial.ser");
            current = start;
            best = new Schedule();
            bestPagalbinis = new Schedule();
        
        System.out.println("Data collected... Process Started... ");
        textArea.append("Duomenys paruošti, optimizavimo procesas pradedamas... \n");
        
        int iterations = 0;
        int n = 0;
        int Penalty = current.countPenalty(prop);
        printXML("Baudos taskai pries mokiniu langu uzdaryma:   " + Penalty);
        textArea.append("Baudos taskai pries mokiniu langu uzdaryma:   " + Penalty + " \n");
        
        start.StudentWindowClose(prop);
        // Because current and start are the same object, this second score already reflects the
        // closed student windows.
        Penalty = current.countPenalty(prop);
        printXML("Baudos taskai po mokiniu langu uzdarymo:   " + Penalty);
        textArea.append("Baudos taskai po mokiniu langu uzdarymo:   " + Penalty + " \n");
        
        // Penalty is the score last recorded with best, and lastPenalty is the score the next move
        // is measured from. PPInitial starts equal to both, and in this class it is only ever
        // lowered, at the checkpoints.
        int lastPenalty = Penalty;
        int CurPenalty;

        prop.setPPInitial(Penalty);
        System.out.println();
        System.out.println("Starting penalty = " + Penalty);
        System.out.println();
        
        if (method_on == 0){ //if SA
            
            printXML(iterations, Penalty);
            
            if (prop.getPPInitial() >= Penalty){      
                if (prop.getPPInitial() > Penalty){      
                    prop.setPPInitial(Penalty);
                    
                        prop.setbayes_best(prop.getPPInitial());
                    bestPagalbinis = best;
                    serialize(bestPagalbinis, initial.getFolder() + "/bestPagalbinis.ser");

                    System.out.println("kaip elgiasi bestA = " + bestPagalbinis.countPenalty(prop));
                }
            }
        }
        
        CurPenalty = 0;
        
            // Both best and bestPagalbinis are seeded from the schedule after closing and both
            // files are written, so the reloads after the loop always find a file even when
            // nothing improves.
            best = current.clone();
            bestPagalbinis = best;
            serialize(best, initial.getFolder() + "/best.ser");
            serialize(bestPagalbinis, initial.getFolder() + "/bestPagalbinis.ser");

            // This is a placeholder value until the loop records an improvement. It is replaced
            // after the loop in any case.
            prop.setbayes_best(1000000);

        // The outer index i drives cooling, while iterations counts teacher steps and is raised
        // before the break test. With Iter1 = 100 and 30 teachers, steps 1 to 99 run, the pass
        // with i = 3 stops on reaching its tenth teacher, and at most Iter1 - 1 steps are done.
        // With no teachers only the reload runs each pass.
        for (int i=0; i<prop.getIter1()&&iterations<prop.getIter1(); i++){
        for (int j=0; j<teachers.length; j++){
          boolean inFlag = false;
          // The window is found before any move in this step, and the day-off move later in the
          // step works on the schedule closeWindow has already changed.
          PointL wind = current.findTeachWindow(j);

          iterations ++;

         if (iterations>=prop.getIter1()){
            break;
        }
         // One draw serves both acceptance tests of this teacher step.
         Random rnd = new Random();
        double ProbTest = rnd.nextDouble();
        // When no window is found nothing moves, so CurPenalty below equals the current score and
        // h comes out 0, leaving nothing to keep or undo.
        if (wind.isPointL()){
            closeWindow(j, wind);
            if (!inFlag){
              n++;
              inFlag = true;
              
              if (method_on == 0){ //if SA
                  
                printXML(iterations, Penalty); 
                
                if (prop.getPPInitial() >= Penalty  ){
                    if(prop.getPPInitial() > Penalty ){
                        prop.setPPInitial(Penalty);
                            prop.setbayes_best(prop.getPPInitial());
                        bestPagalbinis = best;
                        serialize(bestPagalbinis, initial.getFolder() + "/bestPagalbinis.ser");
                    }
                }

              }
              
            }
        }
        // A kept improvement must score below both Penalty and lastPenalty; it resets lastPenalty,
        // so the h computed next is 0 and the step is not undone.
        CurPenalty = current.countPenalty(prop);
        
            if (Penalty > CurPenalty && lastPenalty > CurPenalty){
                
                n = 0;
                System.out.println("\t\t\t\t\t\tGot better: " +(Penalty - CurPenalty)+ " points");
                textArea.append("\t\t\t\t\t\tGot better: " +(Penalty - CurPenalty)+ " Points\n");
                best = current.clone();
                serialize(best, initial.getFolder() + "/best.ser");
                Penalty = CurPenalty;
                lastPenalty = CurPenalty;
                prop.setbayes_best(Penalty);
            } 
            // h > 0 means the move left the schedule worse than where this step started.
            int h = CurPenalty-lastPenalty;
            // tikimybe priimti blogesni sprendini mazeja didejant iteracijai i
            if(h>0) {
                // Example: h = 5, cool = 0.1, init = 10, i = 9 gives -5 * ln(1.9) / 10 ≈ -0.32 and
                // prob ≈ 0.73. At i = 0 the logarithm is ln 1 = 0, so every worse move in the
                // first pass is accepted, and a larger init raises the chance.
                double log = (-(h)*Math.log(1+prop.getCool()*i))/prop.getInit();
                prob = Math.pow(Math.E,log);
            }  else{
                prob = 1.0;
            }
            // A worse result is kept when the draw is below prob, so its chance is prob, which
            // falls as i grows. An improvement or an equal result is kept; only a refused worse
            // move is undone.
            if (h>0 && ProbTest < prob){   //and if Got Worse with probability then h>0
        // The printed amount is lastPenalty - CurPenalty, which is negative here because h > 0.
        System.out.println("                            Got Worse with probability: " + (lastPenalty-CurPenalty) +" Points");
        textArea.append("\t\t\t\t\t\tGot Worse with probability: " + (lastPenalty-CurPenalty) +" Points\n");
        lastPenalty = CurPenalty;
        // An accepted worse state also becomes best and overwrites best.ser, and Penalty follows
        // it upward.
        best = current.clone();
        serialize(best, initial.getFolder() + "/best.ser");
        Penalty = lastPenalty;
        prop.setbayes_best(Penalty);

        } else if (h>0) {
            // One UnDoMove is enough because closeWindow makes at most one move: either its best
            // fill or the first passing candidate, never both.
            current.UnDoMove();
            }
         CurPenalty = current.countPenalty(prop);

          // po kiekvienos atskiros mokytojo
          int[] off = teachers[j].getOff();
          if ((off[0] != 0)) {
            if (!inFlag){
              n++;
              inFlag = true;
              if (method_on == 0){ //if SA
                  
                printXML(iterations, Penalty); 
                
                if (prop.getPPInitial() >= Penalty  ){
                    if(prop.getPPInitial() > Penalty ){
                        prop.setPPInitial(Penalty);
                            prop.setbayes_best(prop.getPPInitial());
                        bestPagalbinis = best;
                        serialize(bestPagalbinis, initial.getFolder() + "/bestPagalbinis.ser");
                    }
                }

              }
              
            }
            // flag is set after the first FreeDay call, so one lesson is moved per step and one
            // UnDoMove can take it back.
            boolean flag = false;
            // Example: with off = {2, 0}, the scan checks day index 1 lesson by lesson up to
            // getLpd and frees the first busy slot it finds, while the 0 entry is skipped on every
            // lesson.
            for (int z=0; z<off.length; z++){
              for (int lesson=0; lesson<current.getLpd(); lesson++){
                if ((off[z] != 0)) { //jei mokytojas nori kokia nors diena buti laisvas ...
                  //patikrina ar mokytojas tuo metu turi pamoka
                  if ((current.getData().getTeachers()[j].isBusy(off[z]-1, lesson)) && (!flag)) {
                    //jei turi ji panaikina
                    current.FreeDay(teachers[j].getNr(), new PointL(off[z]-1, lesson,0), prop);
                    flag = true;
                  }
                }
              }
            }
          }
          
          // The day-off move gets the same keep, accept or undo rule as the window move, with the
          // same ProbTest and the same i.
          CurPenalty = current.countPenalty(prop);
		if (Penalty > CurPenalty && lastPenalty > CurPenalty){
			
				n = 0;
                                System.out.println("\t\t\t\t\t\tGot better: " +(Penalty - CurPenalty)+ " points");
                                textArea.append("\t\t\t\t\t\tGot better: " +(Penalty - CurPenalty)+ " Points\n");
				best = current.clone();
                                serialize(best, initial.getFolder() + "/best.ser");
				Penalty = CurPenalty;
				lastPenalty = CurPenalty;
                                prop.setbayes_best(Penalty);
			}
            h = CurPenalty-lastPenalty;
            if(h>0) {
                double log = (-(h)*Math.log(1+prop.getCool()*i))/prop.getInit();
                prob = Math.pow(Math.E,log);
            }  else{
                prob = 1.0;
            }
            if (h>0 && ProbTest < prob){   //and if Got Worse with probability then h>0
                System.out.println("                            Got Worse with probability: " + (lastPenalty-CurPenalty) +" Points");
                textArea.append("\t\t\t\t\t\tGot Worse with probability: " + (lastPenalty-CurPenalty) +" Points\n");
				lastPenalty = CurPenalty;
				best = current.clone();
                                serialize(best, initial.getFolder() + "/best.ser");
                                Penalty = lastPenalty;
                                 prop.setbayes_best(Penalty);

			} else if (h>0) {
				current.UnDoMove();
			}
          // Set at the end of every teacher step, so the next step's h is measured from the
          // schedule this step leaves, after an undo too.
          lastPenalty = current.countPenalty(prop);
          
      }
        
        // Rereading at the end of each outer pass gives bestPagalbinis its own object, the last
        // snapshot written, no longer the same reference as best.
        bestPagalbinis = readSerialized(initial.getFolder() + "/bestPagalbinis.ser");
        
        }
        // bayes_best briefly holds the lowest checkpoint penalty. It is then replaced by best's
        // score and lowered to bestPagalbinis's score when that is not higher.
        prop.setbayes_best(prop.getPPInitial());
        
        // All three schedules are reread so that the comparison below works on the stored
        // snapshots.
        initial = readSerialized(initial.getFolder() + "/initial.ser");
        best = readSerialized(initial.getFolder() + "/best.ser");
        bestPagalbinis = readSerialized(initial.getFolder() + "/bestPagalbinis.ser");
        
        System.out.println();
        System.out.println();
        System.out.println("SA po optimizavimo best.countPenalty(prop) = " + best.countPenalty(prop));
        textArea.append("SA po optimizavimo best.countPenalty(prop) = " + best.countPenalty(prop)+ "\n");
        prop.setbayes_best(best.countPenalty(prop));
        System.out.println("SA po optimizavimo prop.getbayes_best = " + prop.getbayes_best());
        System.out.println("SA po optimizavimo bestPagalbinis.countPenalty(prop) = " + bestPagalbinis.countPenalty(prop));
        System.out.println();
        if (prop.getbayes_best()>=bestPagalbinis.countPenalty(prop)){
        prop.setbayes_best(bestPagalbinis.countPenalty(prop));
        System.out.println();
        System.out.println("jei vykdoma salyga if (prop.getbayes_best() >= bestPagalbinis.countPenalty(prop)) ===>");
        System.out.println();
        System.out.println("SA po optimizavimo prop.getbayes_best = " + prop.getbayes_best());
        System.out.println("SA po optimizavimo bestPagalbinis.countPenalty(prop) = " + bestPagalbinis.countPenalty(prop));
        }
        System.out.println();
        // The final best is whichever of best.ser and bestPagalbinis.ser scores lower; a tie keeps
        // best.ser.
        if (best.countPenalty(prop)>bestPagalbinis.countPenalty(prop)){
            best = readSerialized(initial.getFolder() + "/bestPagalbinis.ser");
        }
        
        // pen is taken before the last StudentWindowClose and lastPenalty after it, so both stages
        // are reported; the closed result is written back to best.ser.
        pen = best.countPenalty(prop);
        best.StudentWindowClose(prop);
        lastPenalty = best.countPenalty(prop);
        prop.setbayes_best(lastPenalty);
        serialize(best, initial.getFolder() + "/best.ser");
        textArea.append("Baudos taskai pries mokiniu langu uzdaryma:   " + pen + " \n");
        textArea.append("Baudos taskai po mokiniu langu uzdarymo:   " + lastPenalty + " \n");
        textArea.append("Process Finished...  \n");
        if (method_on == 0){
            best.printSubjectsScreen(textArea);
            pares_SA();
        }
        // bayes_best_current receives the final best's score in both modes.
        prop.setbayes_best_current(best.countPenalty(prop));
    }
    
    /**
     * Writes the SA summary. It reloads initial and again swaps in bestPagalbinis.ser if best
     * scores higher, prints pass or fail for the teacher and student checks, writes
     * initial-versus-best rows, then the optimal XML files. Both writers are closed here, so no
     * printXML call may follow on this instance.
     */
    public void pares_SA(){
      
        initial = readSerialized(initial.getFolder() + "/initial.ser");
        System.out.println("                  spausdinime SA                ;");
        System.out.println("best.countPenalty(prop) = " + best.countPenalty(prop));
        if (best.countPenalty(prop)>bestPagalbinis.countPenalty(prop)){
            best = readSerialized(initial.getFolder() + "/bestPagalbinis.ser");
            System.out.println("ar cia ieina SA_pares??? = " + best.countPenalty(prop));
        }
        System.out.print("Testing Teachers: ");
        if (best.testTeach()){
            System.out.println("Pass");
        } else {
            System.out.println("Fail");
        }
        System.out.print("Testing Students: ");
        if (best.testStud()){
            System.out.println("Pass");
        } else {
            System.out.println("Fail");
        }

        System.out.println("Process Finished... ");
        printXML("Fixed SA Summary: ");
        printXML("Optimized by Teachers : Penalty for Teacher Window - " + PTeach + "; Students window - " + PStud + ";");
        printXML("                        Students window - " + PStud + ";");
        printXML("Penalty for working hour on the day off " + POff + " Penalty for Hour Limit: " + PMax);

        printXML("Iterations:        SA     " + prop.getIter1());
        printXML("initial temperature   X1  " + prop.getInit());
        printXML("initial cooling rate  X2  " + prop.getCool());
        printXML("");
        printXML("Teacher Windows Initial:  " + initial.teachWindow());
        printXML("Teacher Windows Best:     " + best.teachWindow());
        printXML("Student Windows Initial:  " + initial.studWindow());
        printXML("Student Windows Best:     " + best.studWindow());
        printXML("Teacher OFF Initial:     " + initial.countOff());
        printXML("Teacher OFF Best:     " + best.countOff());
        printXML("Over Max Limit Initial:  " + initial.overMaxLimit(MaxLimit));
        printXML("Over Max Limit Best:     " + best.overMaxLimit(MaxLimit));
        printXML("Initial Penalty Points............" + initial.countPenalty(prop));
        printXML("Baudos taskai pries mokiniu langu uzdaryma:   " + pen );
        printXML("Optimized Penalty Points.........." + best.countPenalty(prop));
        System.out.println("SA penalty spaudinime = " + best.countPenalty(prop));
        best.printSubjGroupsXML("SubjGroups_optimal.xml");
        best.printSubjectsXML("Subjects_optimal");
        best.printGroupsXML("Groups_optimal");
        best.printTeachersXML("Teacher_optimal");
        best.printRoomXML("Rooms_optimal");
        analize.close();
        summary.close();
                
                // mkdir returns false both on failure and when the folder already exists; the
                // per-student files are written in either case, and the teacher and room folders
                // below follow the same pattern.
                File f = new File(best.getFolder() + "students_optimized");
                if (f.mkdir()) { 
                    System.out.println(best.getFolder() + " students_optimized Created");
                } else {
                    System.out.println(best.getFolder() + " students_optimized NOT Created OR it already  Exists");
                }
                for (int i = 0; i < data.getStudents().length; i++){
                    best.printStudentXML(data.getStudents()[i], "students_optimized");
                }
                
                f = new File(best.getFolder() + "teachers_optimized");
                if (f.mkdir()) { 
                    System.out.println(best.getFolder() + " teachers_optimized Created");
                } else {
                    System.out.println(best.getFolder() + " teachers_optimized NOT Created OR it already Exists");
                }
                for (int i = 0; i < data.getTeachers().length; i++){
                    best.printTeacherXML(data.getTeachers()[i], "teachers_optimized");
                }
                
                f = new File(best.getFolder() + "rooms_optimized");
                if (f.mkdir()) { 
                    System.out.println(best.getFolder() + " rooms_optimized Created");
                } else {
                    System.out.println(best.getFolder() + " rooms_optimized NOT Created OR it already Exists");
                }
                for (int i = 0; i < data.getRooms().length; i++){
                    best.printRoomXML(data.getRooms()[i], "rooms_optimized");
                }
    }

    /**
     * Writes the Bayes summary from whatever best holds, normally set through setBest, and reports
     * the optimized penalty from prop's bayes_best rather than rescoring best. Only summary is
     * closed, and Bayes_on is reset to 0 before the output folders are written.
     */
    public void pares_bayes(){
        initial = readSerialized(initial.getFolder() + "/initial.ser");
        System.out.println("------------------------------------------- is Bayes prp.getbayes_best() = " + prop.getbayes_best());
        System.out.print("Testing Teachers: ");
        if (best.testTeach()){
            System.out.println("Pass");
        } else {
            System.out.println("Fail");
        }
        System.out.print("Testing Students: ");
        if (best.testStud()){
            System.out.println("Pass");
        } else {
            System.out.println("Fail");
        }


        System.out.println("Process Finished... ");
        printXML("Fixed Bayes Summary: ");
        printXML("Optimized by Teachers : Penalty for Teacher Window - " + PTeach + "; Students window - " + PStud + ";");
        printXML("                        Students window - " + PStud + ";");
        printXML("Penalty for working hour on the day off " + POff + " Penalty for Hour Limit: " + PMax);

        printXML("Iterations:        SA     " + prop.getIter1());
        printXML("Iterations:        BAYES  " + prop.getIter_bayes());
        printXML("");
        
        printXML("    Parameters of Bayes: ");
        printXML(" X1(min) = " + prop.getBayesX1() + "  X2(min) = " + prop.getBayesY1());
        printXML(" X1(max) = " + prop.getBayesX2() + "  X2(max) = " + prop.getBayesY2());
        printXML("");
        
        printXML("Teacher Windows Initial:  " + initial.teachWindow());
        printXML("Teacher Windows Best:     " + best.teachWindow());
        printXML("Student Windows Initial:  " + initial.studWindow());
        printXML("Student Windows Best:     " + best.studWindow());
        printXML("Teacher OFF Initial:     " + initial.countOff());
        printXML("Teacher OFF Best:     " + best.countOff());
        printXML("Over Max Limit Initial:  " + initial.overMaxLimit(MaxLimit));
        printXML("Over Max Limit Best:     " + best.overMaxLimit(MaxLimit));
        printXML("Initial Penalty Points............" + initial.countPenalty(prop));
        printXML("Optimized Penalty Points.........." + prop.getbayes_best());
        best.printSubjGroupsXML("SubjGroups_optimal.xml");
        best.printSubjectsXML("Subjects_optimal");
        best.printGroupsXML("Groups_optimal");
        best.printTeachersXML("Teacher_optimal");
        best.printRoomXML("Rooms_optimal");
        summary.close();
        prop.setBayes_on(0);
        
               
                File f = new File(best.getFolder() + "students_optimized");
                if (f.mkdir()) { 
                    System.out.println(best.getFolder() + " students_optimized Created");
                } else {
                    System.out.println(best.getFolder() + " students_optimized NOT Created OR it already  Exists");
                }
                for (int i = 0; i < data.getStudents().length; i++){
                    best.printStudentXML(data.getStudents()[i], "students_optimized");
                }
                
                f = new File(best.getFolder() + "teachers_optimized");
                if (f.mkdir()) { 
                    System.out.println(best.getFolder() + " teachers_optimized Created");
                } else {
                    System.out.println(best.getFolder() + " teachers_optimized NOT Created OR it already Exists");
                }
                for (int i = 0; i < data.getTeachers().length; i++){
                    best.printTeacherXML(data.getTeachers()[i], "teachers_optimized");
                }
                
                f = new File(best.getFolder() + "rooms_optimized");
                if (f.mkdir()) { 
                    System.out.println(best.getFolder() + " rooms_optimized Created");
                } else {
                    System.out.println(best.getFolder() + " rooms_optimized NOT Created OR it already Exists");
                }
                for (int i = 0; i < data.getRooms().length; i++){
                    best.printRoomXML(data.getRooms()[i], "rooms_optimized");
                }
    }
    
    /**
     * Leaves every schedule and writer null, so only serialize and readSerialized work without
     * further setup; the penalty weights keep their field defaults.
     */
    public SA1(){
    }
    /**
     * Writes the whole Schedule with Java serialization, replacing any existing file. An
     * IOException, including NotSerializableException from a non-serializable part, is printed and
     * swallowed, so the caller is not told when the file was not written.
     */
    public void serialize(Schedule serial, String filename){
        try (FileOutputStream fos = new FileOutputStream(filename);
                ObjectOutputStream out = new ObjectOutputStream(fos))
        {
            out.writeObject(serial);

        }
        catch(IOException ex)
        {
            ex.printStackTrace();
        }
    }
    /**
     * Returns a fresh empty Schedule when the file is missing, unreadable or names an unknown
     * class, so callers get a blank timetable instead of an exception.
     */
    public Schedule readSerialized(String filename){
        Schedule ret = new Schedule();
        try (FileInputStream fis = new FileInputStream(filename);
                ObjectInputStream in = new ObjectInputStream(fis))
        {
            ret = (Schedule)in.readObject();
        }
        catch(IOException ex)
        {
            ex.printStackTrace();
        }
        catch(ClassNotFoundException ex)
        {
            ex.printStackTrace();
        }
        return ret;
    }
    
    /**
     * Fills teacher i's window with at most one move: the FindBestFill candidate if both the
     * teacher and room tests pass, otherwise nothing. Only when FindBestFill returns no point are
     * findAnyFill candidates tried in order, and the first that passes both tests is moved.
     */
    public void closeWindow(int i, PointL wind){
          if (!wind.isPointL()){
              return;
          }
          PointL fill = current.FindBestFill(wind, i, prop);
          if ((fill.isPointL())&&(current.testMoveTeacher(fill,wind))&&(current.testMoveRoom(fill, wind))){
              current.moveTeacher(fill,wind);
          }

          if (!fill.isPointL()){
            PointL[] points = current.findAnyFill(wind, i);
            boolean flag = true;
            for (int k = 0; k<points.length;k++){
              if ((current.testMoveTeacher(points[k],wind))&&(flag)&&(current.testMoveRoom(points[k], wind))){
			flag =false;
			current.moveTeacher(points[k], wind);
            	}
            }
          }
    }
    /**
     * Appends one iteration-and-penalty row to the SA analysis file, which exists only in SA mode.
     */
    public void printXML(int iter, int penalty){
        analize.startRow();
        analize.addTag(Integer.toString(iter));
        analize.addTag(Integer.toString(penalty));
        analize.endRow();
    }
    /**
     * Appends one text row to the summary file, which is created in both modes.
     */
    public void printXML(String in){
        summary.startRow();
        summary.addTag(in);
        summary.endRow();
    }
    
    public Schedule getBest(){
        return best;
    }
    // Bayes perduoda geriausia visu paleidimu tvarkarasti pries pares_bayes
    public void setBest(Schedule best){
        this.best = best;
    }
    public Schedule getInitial(){
        return initial;
    }
}
