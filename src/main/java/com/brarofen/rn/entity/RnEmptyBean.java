/*
 * Serializable type with no fields or methods, so its instances carry no data.
 */
package com.brarofen.rn.entity;

import java.io.Serializable;

public class RnEmptyBean implements Serializable {
}
