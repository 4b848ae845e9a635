package processing;

/** Something a Formatter makes. */
public interface Processor {
}
