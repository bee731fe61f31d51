package cat.running.bass.volume.booster;

/**
 * The type of MainActivity's myDlg field and of getMyDialog's result; nothing else uses it.
 */
final class MyDialog {
}
