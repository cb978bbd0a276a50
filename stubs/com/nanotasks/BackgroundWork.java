// Stand-in for the nanotasks library (com.nanotasks, not served by Maven Central): the work run off the main thread.
package com.nanotasks;

public interface BackgroundWork<T> {
    T doInBackground() throws Exception;
}
