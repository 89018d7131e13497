package com.application.hunting.utils.permissions;

import androidx.core.content.FileProvider;

/**
 * The app's own FileProvider subclass.
 */
public class EHFileProvider extends FileProvider {
}
