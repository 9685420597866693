package com.zhihu.matisse.engine.impl;

/**
 * Stand-in for the Matisse image-picker SDK (com.zhihu.matisse): the thumbnail loader Matisse's
 * own screens use. The system picker that the stand-in opens loads its own thumbnails.
 */
public class GlideEngine {
}
