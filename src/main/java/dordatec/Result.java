/*
 * Stores results and their Points in two parallel arrays of fixed size, where slot i of each array
 * belongs together.
 */
package dordatec;

public class Result
{
    
    private double[] result;
    private Point[] points;
    int length;
    
    public Result(int resultCount)
    {
        result = new double[resultCount];
        // Point slots start null and result slots start at 0.0 until set; indices outside
        // 0..resultCount-1 throw ArrayIndexOutOfBoundsException.
        points = new Point[resultCount];
        length = resultCount;
    }
    
    public Point getPoint(int index)
    {
        return points[index];
    }
    

    
    public void setPoint(Point point, int index)
    {
        this.points[index]= point;
    }
    
    public double getResult(int index)
    {
        return result[index];
    }
    
    public void setResult(double result, int index)
    {
        this.result[index]=result;
    }
    
    public int getLength()
    {
        return length;
    }
    
}
