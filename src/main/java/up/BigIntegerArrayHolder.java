/*
 * Stores a BigInteger array, copied on every get and set.
 */
package up;

import java.math.BigInteger;

public class BigIntegerArrayHolder
{
    protected BigInteger[] values;

    public BigInteger[] getValues()
    {
        // Fails with NullPointerException if setValues has not been called yet.
        return values.clone();
    }

    public void setValues(BigInteger[] values)
    {
        this.values = values.clone();
    }
}
