/*
 * Unchecked exception that carries a message and, optionally, the cause behind it.
 */
package de.siegmar.fastcsv.reader;

public class CsvParseException extends RuntimeException {
    public CsvParseException(String msg) {
        super(msg);
    }

    public CsvParseException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
