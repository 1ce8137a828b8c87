// Stand-in for the Matisse picker library (not served): the system picker draws its own
// thumbnails, so this engine has nothing to load.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
