package obnolin;

/**
 * The node carried by a NodeTransferable within the same JVM. No member of it is read.
 */
public class DragNode {
}
