/*
 * Gives the bounds between which Point(Range) draws its random initTemp and coolRate; the fields
 * are package-visible and read directly, and the no-argument constructor leaves all four at 0.
 */
package dordatec;

public class Range
{
    double minTemp ;    
    double maxTemp;
    double minRate;    
    double maxRate;
    
    Range() 
    { 
        
    }
    public Range(double iTemp, double jTemp, double iRate, double jRate)
    {
        this.minTemp = iTemp;    
        this.maxTemp = jTemp;
        this.minRate = iRate;    
        this.maxRate = jRate;
    
    }
}
