/*
 * A factory contract: a config in, a processor out.
 */
package format;

import processing.Processor;
import processing.ProcessorConfig;

/** Makes processors. */
public interface Formatter {

    Processor createProcessor(ProcessorConfig config);
}
