/*
 * Holds an (initTemp, coolRate) pair, which is set directly, drawn uniformly within a Range, or
 * drawn from a wide default span; minus compares two pairs by squared distance.
 */
package dordatec;

public class Point
{  //pateikiami p[i].initTemp ir p[i].coolRate;
    public double initTemp;
    public double coolRate;

    Point(double temp, double rate)
    {
        initTemp = temp;
        coolRate = rate;
    }
    public Point(Range domain)
    {    
      initTemp = domain.minTemp + Math.random() * (domain.maxTemp    - domain.minTemp);
      coolRate = domain.minRate + Math.random() * (domain.maxRate - domain.minRate);   
    }
    public Point()
    {    
      initTemp=1+Math.random() * 2147483647;
      coolRate=1+Math.random() * 2147483647;   
    }
    //atstumo iki p kvadratas
    public double minus(Point p)
    {
        double temp=0;
        // No square root is taken, so the pairs (0,0) and (3,4) give 25, not 5.
        temp=Math.pow(p.initTemp-initTemp, 2)+  Math.pow(p.coolRate-coolRate, 2);
        return temp;
    }

}
