package com.brarofen.commonlist.fragment.fans.bean;

import java.io.Serializable;

/**
 * Answer of the followed or fans room list (read by no caller yet).
 */
public class Follow implements Serializable {
}
