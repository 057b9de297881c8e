package com.renvovia.io.renamezion.previsualizazion;

// PLACEHOLDER: to be replaced by the preview helper
public class InformazionDiPrevisualizazion {
}
