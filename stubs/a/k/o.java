package a.k;

/** Stand-in for AndroidX's Observer, compiled into the app as a.k.o: gets each value of a live value. */
public interface o<T> {
    void a(T value);
}
