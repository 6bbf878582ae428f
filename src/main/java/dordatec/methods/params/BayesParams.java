/*
 * Holds an iteration count plus minimum and maximum integer bounds for an X1 range and an X2
 * range, all in public mutable fields.
 */
package dordatec.methods.params;

public class BayesParams {
	public int iteracijos;
	public int pradineTemperaturaX1Min, pradineTemperaturaX1Max;
	public int salimoGreitisX2Min, salimoGreitisX2Max;
	
	public BayesParams(int iteracijos, int pradineTemperaturaX1Min, int pradineTemperaturaX1Max,
			int salimoGreitisX2Min, int salimoGreitisX2Max) {
		// Stores all five arguments unchanged, without checking each minimum against its maximum.
		this.iteracijos = iteracijos;
		this.pradineTemperaturaX1Min = pradineTemperaturaX1Min;
		this.pradineTemperaturaX1Max = pradineTemperaturaX1Max;
		this.salimoGreitisX2Min = salimoGreitisX2Min;
		this.salimoGreitisX2Max = salimoGreitisX2Max;
	}
}
