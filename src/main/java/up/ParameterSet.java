package up;

import java.math.BigInteger;

public class ParameterSet
{
    private final BigInteger first;
    private final BigInteger third;
    private final BigInteger second;
    private final int count;

    /**
     * Arguments map p1 to first, p2 to second and p3 to third; nothing is validated, so nulls and
     * negative counts are kept.
     */
    public ParameterSet(BigInteger p1, BigInteger p2, BigInteger p3, int count)
    {
        first = p1; third = p3; second = p2;
        this.count = count;
    }

    public BigInteger getThird()
    {
        return third;
    }

    public int getCount()
    {
        return count;
    }

    public BigInteger getFirst()
    {
        return first;
    }

    public BigInteger getSecond()
    {
        return second;
    }
}
