package com.zoho.backstage.model.onAir.expo

/** Body of POST exhibitorParticipants and PUT exhibitorParticipants/{id}: the exhibitor's participants. */
data class ExhibitorParticipantResponse(val exhibitorParticipants: List<BoothMembers> = emptyList())
