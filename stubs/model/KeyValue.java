package model;

/**
 * Stand-in for the animation library's key value: a value that a keyframe starts or ends at.
 */
public class KeyValue {
}
