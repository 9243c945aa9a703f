/*
 * Holds three BigInteger values and an int count, all fixed in the constructor through final
 * fields and read back through getters.
 */
package up;

import java.math.BigInteger;

public class ParameterSet
{
    private final BigInteger first;
    private final BigInteger third;
    private final BigInteger second;
    private final int count;

    /**
     * Nothing is validated, so nulls and negative counts are kept.
     */
    public ParameterSet(BigInteger first, BigInteger second, BigInteger third, int count)
    {
        // Arguments are taken in the order first, second, third, so each getter matches its
        // parameter even though the fields are declared in a different order.
        this.first = first; this.third = third; this.second = second;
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
