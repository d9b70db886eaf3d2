// Stand-in for the card-reader library's reader interface.
package com.libbiooncard.reader;

public interface IReader {
    String getVersion();
}
