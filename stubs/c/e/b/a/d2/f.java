// Stand-in for ExoPlayer's DefaultExtractorsFactory (shortened name d2.f): holds nothing.
package c.e.b.a.d2;

public class f {
}
