/*
 * Carries twenty tuning values as one object: the constructor fills all of them at once, and each
 * value has a getter and a setter that store or return it with no range or consistency check, so
 * callers must supply valid numbers themselves.
 */
package dordatec;

public class Property //Klase saugojanti daznai naudojamu parametru reiksmes
{
    private int PStud; //wsg
    private int PTeach; //wsg
    private int PDidakt; //wsg
    private int POff;
    private int PMax;
    private int MaxLimit;
    private double  init;
    private int iter;  
    private int iter1;  
    private int iter_bayes;
    private double cool;
    private int K; //kaimynu kiekis neighbouring rings
    
    private int bayes_on;
    private int BayesX1;
    private int BayesY1;
    private int BayesX2;
    private int BayesY2;
    private int bayes_best;
    private int bayes_best_current;
    private int ppInitial;

    /**
     * Arguments are positional and mostly int, so swapping two of them, for example iter (8th) and
     * iter1 (9th), still compiles and runs with the wrong settings; k is the 12th argument even
     * though it is assigned first.
     */
    public Property(int stud, int teach, int didakt, int off, int max, int maxLimit, double init, int iter, int iter1, int iter_bayes, double cool, int k, int bayes_on, int BayesX1, int BayesY1, int BayesX2, int BayesY2, int bayes_best, int bayes_best_current, int ppInitial)
    {
        this.K=k;
        this.PStud=stud;
        this.PTeach=teach;
        this.PDidakt=didakt;
        this.POff=off;
        this.PMax=max;
        this.MaxLimit=maxLimit;
        // init and cool are the only two double values; the other eighteen are int.
        this.init=init;
        this.iter1=iter1;
        this.iter=iter;
        this.iter_bayes=iter_bayes;
        this.cool=cool;
        
        this.bayes_on=bayes_on;
        this.BayesX1=BayesX1;
        this.BayesY1=BayesY1;
        this.BayesX2=BayesX2;
        this.BayesY2=BayesY2;
        this.bayes_best=bayes_best;
        this.bayes_best_current=bayes_best_current;
        this.ppInitial=ppInitial;
    }
    
    /**
     * bayes_on is an int, not a boolean, so any integer value is kept as given.
     */
    public int getBayes_on()
    {
        return bayes_on;
    }

    public void setBayes_on(int bayes_on)
    {
        this.bayes_on=bayes_on;
    }
    
    /**
     * The accessor names do not all follow the field names: ppInitial is read through
     * getPPInitial, and bayes_best and bayes_best_current through the lowercase getbayes_best and
     * getbayes_best_current.
     */
    public int getPPInitial()
    {
        return ppInitial;
    }

    public void setPPInitial(int ppInitial)
    {
        this.ppInitial=ppInitial;
    }
    

    
    /**
     * The getters and setters for BayesX1, BayesX2, BayesY1 and BayesY2 appear in that order,
     * unlike the constructor, which takes X1, Y1, X2, Y2.
     */
    public int getBayesX1()
    {
        return BayesX1;
    }

    public void setBayesX1(int BayesX1)
    {
        this.BayesX1=BayesX1;
    }
    
    public int getBayesX2()
    {
        return BayesX2;
    }

    public void setBayesX2(int BayesX2)
    {
        this.BayesX2=BayesX2;
    }
    
    public int getBayesY1()
    {
        return BayesY1;
    }

    public void setBayesY1(int BayesY1)
    {
        this.BayesY1=BayesY1;
    }
    
    public int getBayesY2()
    {
        return BayesY2;
    }

    public void setBayesY2(int BayesY2)
    {
        this.BayesY2=BayesY2;
    }
    
    
    public int getbayes_best()
    {
        return bayes_best;
    }

    public void setbayes_best(int bayes_best)
    {
        this.bayes_best=bayes_best;
    }
    
    public int getbayes_best_current()
    {
        return bayes_best_current;
    }

    public void setbayes_best_current(int bayes_best_current)
    {
        this.bayes_best_current=bayes_best_current;
    }
    
    public int getIter_bayes()
    {
        return iter_bayes;
    }

    public void setIter_bayes(int iter_bayes)
    {
        this.iter_bayes=iter_bayes;
    }
    
    public double getCool()
    {
        return cool;
    }

    public void setCool(double cool)
    {
        this.cool=cool;
    }
    
    public double getInit()
    {
        return init;
    }

    public void setInit(double init)
    {
        this.init=init;
    }
    
    /**
     * iter, iter1 and iter_bayes are three separate counts in separate fields; changing one never
     * changes the others.
     */
    public int getIter()
    {
        return iter;
    }

    public void setIter(int iter)
    {
        this.iter=iter;
    }
    
    /**
     * MaxLimit and PMax are stored independently, and nothing here keeps one below or above the
     * other.
     */
    public int getMaxLimit()
    {
        return MaxLimit;
    }

    public void setMaxLimit(int maxLimit)
    {
        this.MaxLimit=maxLimit;
    }
    
    public int getPMax()
    {
        return PMax;
    }

    public void setPMax(int max)
    {
        this.PMax=max;
    }
    
    public int getPOff()
    {
        return POff;
    }

    public void setPOff(int off)
    {
        this.POff=off;
    }
    
    public int getPStud()
    {
        return PStud;
    }

    public void setPStud(int stud)
    {
        this.PStud=stud;    
    }
    

    public int getPTeach()
    {
        return PTeach;
    }
    
    public void setPTeach(int teach)
    {
        this.PTeach=teach;
    }

    public int getPDidakt()
    {
        return PDidakt;
    }
    
    public void setPDidakt(int didakt)
    {
        this.PDidakt=didakt;
    }

    /**
     * K keeps whatever integer is set, including zero or a negative value.
     */
    public int getK()
    {
        return K;
    }

    public void setK(int k)
    {
        this.K=k;
    }

    public int getIter1() 
    {
        return iter1;
    }

    public void setIter1(int iter1) 
    {
        this.iter1=iter1;
    }
}
