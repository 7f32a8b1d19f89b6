#!/bin/bash
# Stand-in for the SCSI device-access helper programs atl.scsi runs, one program per SCSI command (the symlinks
# next to this script), each run as "<program> [-s <density>] [arguments] <device path>". Instead of a device it
# answers from a simulated library: each device is a state file of KEY=value lines; stubs/scsi/sim/ holds the
# shipped library (changer, drive1, drive2 with cartridges). The device path is the device's state file; with -s
# (simulated mode) a path that does not exist is answered from stubs/scsi/sim/<its base name>, read-only.
# Keys a run may change (the next command sees them):
#   ANSWER=no             every command gets no answer (exit 3)
#   SENSE=key:asc:ascq    TEST UNIT READY and READ ELEMENT STATUS end in that check condition (exit 4)
#   LOG=page:name:value[:threshold]   LOG SENSE parameters (a value above its threshold is a crossing)
#   ELEMENT=..., MODE=..., INQUIRY=..., SERIAL=...   element map, mode pages, inquiry data
# MODE SELECT stores its arguments as MODE_SELECT_<page>=<values>. In simulated mode the density replaces the
# density code of the drive's "BD" mode page.
# Exit codes: 0 success, 2 command error, 3 no answer, 4 check condition (sense printed as key:asc:ascq).

cmd=$(basename "$0")
sim=0
if [ "$1" = "-s" ]; then sim=1; density=$2; shift 2; fi
dev=${!#}
args=("${@:1:$#-1}")

state=$dev
if [ $sim = 1 ] && [ ! -e "$dev" ]; then
  state=$(dirname "$(readlink -f "$0")")/sim/$(basename "$dev")
fi
if [ ! -f "$state" ]; then echo "no device $dev" >&2; exit 3; fi

val() { sed -n "s/^$1=//p" "$state"; }

if [ "$(val ANSWER)" = no ]; then echo "$dev does not answer" >&2; exit 3; fi

sense=$(val SENSE)
case $cmd in
  SCSI_test_unit_ready|SCSI_read_element_status)
    if [ -n "$sense" ]; then echo "$sense"; echo "check condition $sense" >&2; exit 4; fi ;;
esac

case $cmd in
  SCSI_test_unit_ready) ;;
  SCSI_inquiry) val INQUIRY; echo "0x80:$(val SERIAL)" ;;
  SCSI_mode_sense)
    if [ $sim = 1 ] && [ -n "$density" ]; then
      val MODE | awk -F: -v OFS=: -v d="$density" '$1 == "BD" { $5 = d } 1'
    else
      val MODE
    fi ;;
  SCSI_read_element_status) val ELEMENT ;;
  SCSI_log_sense) val LOG ;;
  SCSI_mode_select)
    page=${args[0]#-p }
    if [ "$state" = "$dev" ]; then
      sed -i "/^MODE_SELECT_$page=/d" "$state"
      echo "MODE_SELECT_$page=${args[*]:1}" >> "$state"
    fi ;;
  *) echo "unknown command $cmd" >&2; exit 2 ;;
esac
exit 0
