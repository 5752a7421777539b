package com.brarofen.chatroom.pop;

import java.io.Serializable;

/**
 * Reply of the pet-buy permission check; no caller reads its fields.
 */
public class CheckPetBuyPermissionResp implements Serializable {
}
