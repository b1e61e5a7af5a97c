package com.alvetec.rdcframework.model

/** The steps of the endorsement animation on the back-of-check instructions. */
enum class CameraInstructionStates { INSTRUCTION_STATE_NORMAL, INSTRUCTION_STATE_STEP1, INSTRUCTION_STATE_STEP2 }
