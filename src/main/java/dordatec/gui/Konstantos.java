package dordatec.gui;

/**
 * Klasė, kuri laiko iš anksto sukonfiguruotas konstantas
 * 
 */
public class Konstantos {
	/** Pradinio failo kelias	 */
	public static final String PRADINIS_FAILAS_YRA = "";

	/** Maksimalus kabinetų skaičius */
	public static final int numberOfRooms = 60;
	/** Maksimalus kiekis pamokų per dieną */
	public static final int hourLimit = 7;
	/** Bauda už mokytojo langą */
	public static final int teacherGap = 300;
	/** Bauda už mokinių langą */
	public static final int studentGap = 5;
	/** Bauda už darbo dienos laikymąsi (arba pažeidimą) */
	public static final int dayOffViolation = 400;
	/*
	 * Bauda už virsijimą sąlygos, kad dieną neturėtų būti daugiau kaip X pamokų
	 */
	public static final int exceedingHourLimit = 700;
	/** Minimalus leistinų pedagoginių ar didaktinių užsiėmimų skaičius per savaitę */
	public static final int pedagoginesDidaktikos = 100;

	/**
	 * NavigationPanel compares these strings with equals, which is exact and case-sensitive,
	 * against the method chosen on the method panel. Changing a value changes which method panel
	 * is added to the flow.
	 */
	public static final String METODAS_BAYES = "bayes";
	public static final String METODAS_SIMULATED_ANNEALING = "sa";
	public static final String METODAS_MONTE_CARLO = "mc";
	
	public static final int MC_ITERACIJOS = 1000;
	public static final int MC_JEI_NEPAKEREJO_K = 3;
	public static final int SA_ITERACIJOS = 100;
	public static final int SA_PRADINE_TEMP_X1 = 1000;
	public static final int SA_SALIMO_GREITIS_X2 = 1;
	public static final int BAYES_ITERACIJOS = 5;
	/**
	 * The Bayes limits come in MIN/MAX pairs: temperature from 1000 to 10000 and rate from 1 to
	 * 10. MIN stays below MAX in both pairs.
	 */
	public static final int BAYES_PRADINE_TEMP_X1_MIN = 1000;
	public static final int BAYES_PRADINE_TEMP_X1_MAX = 10000;
	public static final int BAYES_SALIMO_GREITIS_X2_MIN = 1;
	public static final int BAYES_SALIMO_GREITIS_X2_MAX = 10;
	
}
