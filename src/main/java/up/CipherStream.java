/*
 * Declares a byte stream type whose configure, wrap and update methods return a CipherStream,
 * while process, getOutput and readFrom return byte arrays.
 */
package up;

import java.io.IOException;

public interface CipherStream
{
    CipherStream configure(int keySize, String content, byte[] key, int format) ;

    boolean isReady();

    CipherStream wrap(int key, CipherStream input);

    byte[] process(int keySize, byte[] content, int start, int key);

    void destroy();

    CipherStream update(int size, byte[] content, int key);

    byte[] getOutput();

    byte[] readFrom(DataSource ds) throws IOException;
}
