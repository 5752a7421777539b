package com.brarofen.commonlist.fragment.music.entity;

import java.io.Serializable;

/**
 * A page of the most active singers (read by no caller of the home lists).
 */
public class MostInSingerEntityListPage implements Serializable {
}
