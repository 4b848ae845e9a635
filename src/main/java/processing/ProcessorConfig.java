package processing;

/** What a Formatter is given to make a Processor. */
public interface ProcessorConfig {
}
