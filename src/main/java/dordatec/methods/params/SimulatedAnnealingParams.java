/*
 * Holds iteracijos and two double settings, which the three-argument constructor takes as ints.
 */
package dordatec.methods.params;

public class SimulatedAnnealingParams {
	public int iteracijos;
	public double pradineTemperatura;
	public double salimoGreitis;

	public SimulatedAnnealingParams(final int iteracijos, final int pradineTemperatura, final int salimoGreitis) {
		this.iteracijos = iteracijos;
		this.pradineTemperatura = pradineTemperatura;
		this.salimoGreitis = salimoGreitis;
	}
	
	/**
	 * Leaves pradineTemperatura and salimoGreitis at their default 0.0.
	 */
	public SimulatedAnnealingParams(final int iteracijos) {
		this.iteracijos = iteracijos;
	}
}
