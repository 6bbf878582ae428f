package dordatec.gui;

/**
 * Klasė skirta saugoti vartotojo įvestas išorines sąlygas
 *
 */
public class BauduNustatymai {
	/** Maksimalus kiekis kabinetų*/
	private int numberOfRooms;
	/** Maksimalus kiekis pamokų per dieną*/
	private int hourLimit;
	/** Bauda už mokytojo langą*/
	private int teacherGap;
	/** Bauda už mokinių langą*/
	private int studentGap;
	/** Bauda už darbo dienos laikymąsi (arba pažeidimą)*/
	private int dayOffViolation;
	/** Bauda už virsijimą sąlygos, kad dieną neturėtų būti daugiau kaip X pamokų*/
	private int exceedingHourLimit;
	/** Minimalus leistinų pedagoginių ar didaktinių užsiėmimų skaičius per savaitę*/
	private int pedagoginesDidaktikos;

	/** Pradinė perskirstymo tikimybė. Naudojama Bayeso metode*/
	private int ppInitial = 0;
	/** Nustatoma, ar Bayes metodas įtraukiamas į skaičiavimus*/
	private int bayes_on = 1;
	/** Nustatoma, kuris iš metodų yra geriausias*/
	private int bayes_best = 1;
	/** Nustatomas esamas Bayeso geriausias lokaliai metodas*/
	private int bayes_best_current = 0;
	/**
	 * Konstruktorius
	 * @param numberOfRooms maksimalus kiekis kabinetų
	 * @param hourLimit maksimalus kiekis pamokų per dieną
	 * @param teacherGap bauda už mokytojo langą
	 * @param studentGap bauda už mokinių langą
	 * @param dayOffViolation bauda už darnio dienos valandų skaičiaus nuoklonį
	 * @param exceedingHourLimit bauda už viršijimą sąlygos, kad dieną neturetų buti daugiau kaip X pamokų
	 * @param pedagoginesDidaktikos minimalus leistinų pedagoginių ar didaktinių užsiėmimų skaičius
	 */
	public BauduNustatymai(int numberOfRooms,int hourLimit,int teacherGap,int studentGap,int dayOffViolation,
			int exceedingHourLimit,int pedagoginesDidaktikos){
		// The values are stored as given, with no range check. The Bayes fields keep their
		// defaults (ppInitial 0, bayes_on 1, bayes_best 1, bayes_best_current 0) and change only
		// through their setters.
		this.numberOfRooms = numberOfRooms;
		this.hourLimit = hourLimit;
		this.teacherGap = teacherGap;
		this.studentGap = studentGap;
		this.dayOffViolation = dayOffViolation;
		this.exceedingHourLimit = exceedingHourLimit;
		this.pedagoginesDidaktikos = pedagoginesDidaktikos;
	}

	/**
	 * Grąžina maksimalų kiekį kabinetų
	 * @return kabinetų kiekis
	 */
	public int getNumberOfRooms() {
		return numberOfRooms;
	}
	/**
	 * Grąžina maksimalų kiekį pamokų per dieną
	 * @return pamokų kiekis
	 */
	public int getHourLimit() {
		return hourLimit;
	}

	/**
	 * Grąžina baudą už mokytojo langą
	 * @return bauda už mokytojo langą
	 */
	public int getTeacherGap() {
		return teacherGap;
	}

	/**
	 * Grąžina baudą už mokinių langą
	 * @return bauda už mokinių langą
	 */
	public int getStudentGap() {
		return studentGap;
	}

	/**
	 * Grąžina baudą už nesilaikymą darbo dienos skaičiaus
	 * @return bauda už nesilaikymą darbo dienos skaičiaus
	 */
	public int getDayOffViolation() {
		return dayOffViolation;
	}

	/**
	 * Grąžina baudą už viršijimą sąlygos, kad dieną neturėtų būti daugiau kaip X pamokų
	 * @return bauda už viršijimą sąlygos, kad dieną neturėtų būti daugiau kaip X pamokų
	 */
	public int getExceedingHourLimit() {
		return exceedingHourLimit;
	}

	/**
	 * Grąžina minimalų leistinų pedagoginių ar didaktinių užsiėmimų skaičių per savaitę
	 * @return minimalus leistinų pedagoginių ar didaktinių užsiėmimų skaičius
	 */
	public int getPedagoginesDidaktikos() {
		return pedagoginesDidaktikos;
	}
	
	/**
	 * The constructor never sets this value, so it stays 0 until setPPInitial is called.
	 */
	public int getPPInitial() {
		return ppInitial;
	}
	public void setPPInitial(int ppInitial) {
		this.ppInitial = ppInitial;
	}
	

	/**
	 * Gražina bayes_best_current.
	 * @return bayes_best_current
	 */
	public int getBayes_best_current() {
		// This starts at 0, while bayes_best starts at 1, so the two differ until one of them is
		// set.
		return bayes_best_current;
	}
	/**
	 * Nustatoma bayes_best_current.
	 * @param bayes_best_current
	 */
	public void setBayes_best_current(int bayes_best_current) {
		this.bayes_best_current = bayes_best_current;
	}
	/**
	 * Grąžina, ar Bayes metodas įtraukiamas į skaičiavimus.
	 * @return bayes_on
	 */
	public int getBayes_on() {
		// This is an int flag with a default of 1. Any int is accepted, and nothing here limits it
		// to 0 or 1.
		return bayes_on;
	}
	/**
	 * Nustatoma, ar turi būti įtrauktas į skaičiavimus.
	 * @param bayes_on
	 */
	public void setBayes_on(int bayes_on) {
		this.bayes_on = bayes_on;
	}
	/**
	 * Grąžina bayes_best.
	 * @return bayes_best
	 */
	public int getBayes_best() {
		// The default is 1. The setter stores any int without checking it.
		return bayes_best;
	}
	/**
	 * Nustatoma bayes best.
	 * @param bayes_best
	 */
	public void setBayes_best(int bayes_best) {
		this.bayes_best = bayes_best;
	}
	
}
